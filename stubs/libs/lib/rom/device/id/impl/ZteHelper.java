/*
 * Stand-in for the device-id library's ZteHelper (lib.rom.device.id.impl, not served): the MSA
 * id service of ZTE, FreemeOS and SSUI, told the asking package.
 */
package lib.rom.device.id.impl;

import android.content.Context;
import android.content.Intent;

public class ZteHelper extends ServiceIdHelper {

    public ZteHelper(Context context) {
        super(context, new Intent("com.bun.msa.action.bindto.service")
                        .setClassName("com.mdid.msa", "com.mdid.msa.service.MsaIdService")
                        .putExtra("com.bun.msa.param.pkgname", context.getPackageName()),
                "com.bun.lib.MsaIdInterface", 3);
    }
}
