/*
 * Stand-in for the device-id library's HuaweiHelper (lib.rom.device.id.impl, not served): EMUI
 * keeps the id in the global setting "pps_oaid"; failing that, its open-device-id service.
 */
package lib.rom.device.id.impl;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import lib.rom.device.id.IdCallback;

public class HuaweiHelper extends ServiceIdHelper {

    public HuaweiHelper(Context context) {
        super(context, new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid"),
                "com.uodis.opendevice.aidl.OpenDeviceIdentifierService", 1);
    }

    @Override
    public void query(IdCallback callback) {
        String id = null;
        try {
            id = Settings.Global.getString(context.getContentResolver(), "pps_oaid");
        } catch (RuntimeException ignored) {
        }
        if (!TextUtils.isEmpty(id)) {
            callback.onIdResult(id);
        } else {
            super.query(callback);
        }
    }
}
