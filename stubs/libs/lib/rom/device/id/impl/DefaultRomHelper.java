/*
 * Stand-in for the device-id library's DefaultRomHelper (lib.rom.device.id.impl, not served): for
 * makers with no id service of their own there is nothing to read, so it reports that.
 */
package lib.rom.device.id.impl;

import android.os.Build;

import lib.rom.device.id.IdCallback;
import lib.rom.device.id.RomHelper;

public class DefaultRomHelper implements RomHelper {

    @Override
    public void query(IdCallback callback) {
        callback.onIdError(new UnsupportedOperationException("no device id service for " + Build.MANUFACTURER));
    }
}
