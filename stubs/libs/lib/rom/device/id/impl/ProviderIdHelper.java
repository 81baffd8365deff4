/*
 * Stand-in for the device-id library's content-provider helpers (lib.rom.device.id.impl, not
 * served): reads the id from the first column named "value" that the maker's provider returns.
 */
package lib.rom.device.id.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import lib.rom.device.id.IdCallback;
import lib.rom.device.id.RomHelper;

abstract class ProviderIdHelper implements RomHelper {

    final Context context;
    private final Uri uri;
    private final String[] selectionArgs;

    ProviderIdHelper(Context context, String uri, String[] selectionArgs) {
        this.context = context;
        this.uri = Uri.parse(uri);
        this.selectionArgs = selectionArgs;
    }

    @Override
    public void query(IdCallback callback) {
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex("value");
                String id = column < 0 ? null : cursor.getString(column);
                if (!TextUtils.isEmpty(id)) {
                    callback.onIdResult(id);
                    return;
                }
            }
            callback.onIdError(new IllegalStateException("no id from " + uri));
        } catch (Exception e) {
            callback.onIdError(e);
        }
    }
}
