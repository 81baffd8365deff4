/*
 * Stand-in for the device-id library's RomHelper (lib.rom.device.id, not served): a maker's way
 * of reading the device's advertising id (OAID); query reports it, or why not, to the callback.
 */
package lib.rom.device.id;

public interface RomHelper {

    void query(IdCallback callback);
}
