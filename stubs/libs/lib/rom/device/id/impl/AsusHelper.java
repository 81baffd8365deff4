/*
 * Stand-in for the device-id library's AsusHelper (lib.rom.device.id.impl, not served): Asus'
 * supplementary device-id service.
 */
package lib.rom.device.id.impl;

import android.content.Context;
import android.content.Intent;

public class AsusHelper extends ServiceIdHelper {

    public AsusHelper(Context context) {
        super(context, new Intent("com.asus.msa.action.ACCESS_DID").setClassName("com.asus.msa.SupplementaryDID",
                        "com.asus.msa.SupplementaryDID.SupplementaryDIDService"),
                "com.asus.msa.SupplementaryDID.IDidAidlInterface", 3);
    }
}
