/*
 * Stand-in for the device-id library's LenovoHelper (lib.rom.device.id.impl, not served): the maker's
 * id service belongs to the device, which is not here, so it reports none, as DefaultRomHelper does.
 */
package lib.rom.device.id.impl;

import android.content.Context;

public class LenovoHelper extends DefaultRomHelper {

    public LenovoHelper(Context context) {
    }
}
