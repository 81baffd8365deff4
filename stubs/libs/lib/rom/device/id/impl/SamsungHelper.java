/*
 * Stand-in for the device-id library's SamsungHelper (lib.rom.device.id.impl, not served):
 * Samsung's device-id service.
 */
package lib.rom.device.id.impl;

import android.content.Context;
import android.content.Intent;

public class SamsungHelper extends ServiceIdHelper {

    public SamsungHelper(Context context) {
        super(context, new Intent().setClassName("com.samsung.android.deviceidservice",
                        "com.samsung.android.deviceidservice.DeviceIdService"),
                "com.samsung.android.deviceidservice.IDeviceIdService", 1);
    }
}
