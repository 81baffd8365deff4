/*
 * Stand-in for the device-id library's LenovoHelper (lib.rom.device.id.impl, not served): the
 * ZUI device-id service of Lenovo and Motorola.
 */
package lib.rom.device.id.impl;

import android.content.Context;
import android.content.Intent;

public class LenovoHelper extends ServiceIdHelper {

    public LenovoHelper(Context context) {
        super(context, new Intent().setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService"),
                "com.zui.deviceidservice.IDeviceidInterface", 1);
    }
}
