/*
 * Stand-in for the device-id library's callback type (lib.rom.device.id, not served): gets the
 * id a RomHelper read, or the error that stopped it. It may be called on a worker thread.
 */
package lib.rom.device.id;

public interface IdCallback {

    void onIdResult(String id);

    void onIdError(Exception error);
}
