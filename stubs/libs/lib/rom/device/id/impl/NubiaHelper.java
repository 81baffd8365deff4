/*
 * Stand-in for the device-id library's NubiaHelper (lib.rom.device.id.impl, not served): nubia's
 * identity provider answers the call "getOAID" with a code (0: fine) and the id.
 */
package lib.rom.device.id.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import lib.rom.device.id.IdCallback;
import lib.rom.device.id.RomHelper;

public class NubiaHelper implements RomHelper {

    private final Context context;

    public NubiaHelper(Context context) {
        this.context = context;
    }

    @Override
    public void query(IdCallback callback) {
        try {
            Bundle result = context.getContentResolver().call(Uri.parse("content://cn.nubia.identity/identification"), "getOAID", null, null);
            String id = result != null && result.getInt("code", -1) == 0 ? result.getString("id") : null;
            if (TextUtils.isEmpty(id)) {
                callback.onIdError(new IllegalStateException("no id from nubia identity"));
            } else {
                callback.onIdResult(id);
            }
        } catch (Exception e) {
            callback.onIdError(e);
        }
    }
}
