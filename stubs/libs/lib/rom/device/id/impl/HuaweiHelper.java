/*
 * Stand-in for the device-id library's HuaweiHelper (lib.rom.device.id.impl, not served): the maker's
 * id service belongs to the device, which is not here, so it reports none, as DefaultRomHelper does.
 */
package lib.rom.device.id.impl;

import android.content.Context;

public class HuaweiHelper extends DefaultRomHelper {

    public HuaweiHelper(Context context) {
    }
}
