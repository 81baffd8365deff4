/*
 * Stand-in for the device-id library's OppoHelper (lib.rom.device.id.impl, not served): the
 * HeyTap open-id service of OPPO and OnePlus, asked for the "OUID" with the app's package name
 * and the SHA-1 of its signature.
 */
package lib.rom.device.id.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Parcel;

import java.security.MessageDigest;

public class OppoHelper extends ServiceIdHelper {

    public OppoHelper(Context context) {
        super(context, new Intent("action.com.heytap.openid.OPEN_ID_SERVICE")
                        .setClassName("com.heytap.openid", "com.heytap.openid.IdentifyService"),
                "com.heytap.openid.IOpenID", 1);
    }

    @Override
    void writeArguments(Parcel data) {
        String packageName = context.getPackageName();
        data.writeString(packageName);
        data.writeString(signatureSha1(packageName));
        data.writeString("OUID");
    }

    private String signatureSha1(String packageName) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
