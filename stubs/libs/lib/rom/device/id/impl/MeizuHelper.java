/*
 * Stand-in for the device-id library's MeizuHelper (lib.rom.device.id.impl, not served): Flyme's
 * open-id provider, asked for "oaid".
 */
package lib.rom.device.id.impl;

import android.content.Context;

public class MeizuHelper extends ProviderIdHelper {

    public MeizuHelper(Context context) {
        super(context, "content://com.meizu.flyme.openidsdk/", new String[]{"oaid"});
    }
}
