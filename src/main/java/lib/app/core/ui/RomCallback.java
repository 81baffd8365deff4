/*
 * An IdCallback that stores a reported id in a static field and logs failures.
 */
package lib.app.core.ui;

import android.util.Log;

import lib.rom.device.id.IdCallback;

/**
 * Receives the device's advertising id that the maker's RomHelper reads at start-up
 * (MyApplication.onCreate). The id is kept in oaid; it stays null when the device gives none.
 */
public class RomCallback implements IdCallback {

    /**
     * volatile so a value written by the callback is seen by readers on other threads, such as
     * getDeviceId.
     */
    public static volatile String oaid;

    @Override
    public void onIdResult(String id) {
        oaid = id;
    }

    @Override
    public void onIdError(Exception error) {
        // An error leaves oaid as it was.
        Log.i("RomCallback", "no device id: " + error.getMessage());
    }
}
