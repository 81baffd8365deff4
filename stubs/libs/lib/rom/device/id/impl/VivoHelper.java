/*
 * Stand-in for the device-id library's VivoHelper (lib.rom.device.id.impl, not served): vivo's
 * id provider.
 */
package lib.rom.device.id.impl;

import android.content.Context;

public class VivoHelper extends ProviderIdHelper {

    public VivoHelper(Context context) {
        super(context, "content://com.vivo.vms.IdProvider/IdentifierId/OAID", null);
    }
}
