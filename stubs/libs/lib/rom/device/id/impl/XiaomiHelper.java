/*
 * Stand-in for the device-id library's XiaomiHelper (lib.rom.device.id.impl, not served): MIUI
 * gives the id through its IdProviderImpl class, reached by reflection.
 */
package lib.rom.device.id.impl;

import android.content.Context;
import android.text.TextUtils;

import lib.rom.device.id.IdCallback;
import lib.rom.device.id.RomHelper;

public class XiaomiHelper implements RomHelper {

    private final Context context;

    public XiaomiHelper(Context context) {
        this.context = context;
    }

    @Override
    public void query(IdCallback callback) {
        try {
            Class<?> provider = Class.forName("com.android.id.impl.IdProviderImpl");
            Object id = provider.getMethod("getOAID", Context.class).invoke(provider.newInstance(), context);
            if (id == null || TextUtils.isEmpty(id.toString())) {
                callback.onIdError(new IllegalStateException("no id from IdProviderImpl"));
            } else {
                callback.onIdResult(id.toString());
            }
        } catch (Exception e) {
            callback.onIdError(e);
        }
    }
}
