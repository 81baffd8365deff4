/*
 * Static helpers over PrefStore: login state and profile fields live in the info store (type 1),
 * while dismissed hints live in the common store (type 0). saveLogin and saveProfile copy server
 * JSON into those keys, and the getters read them back with fixed defaults. Each put commits on
 * its own, so the keys are written one at a time, in call order.
 */
package app.ui.util;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.neo.ssp.activity.login.LoginActivity;
import com.neo.ssp.mvp.model.ProviderBean;
import com.neo.ssp.mvp.model.ReceiptAccountBean;

public class UserSession {

    public static boolean checkLogin(Context context) {
        // The boolean default makes get read isLogin as a boolean, giving false when it has never
        // been saved.
        if ((boolean) PrefStore.getInstance(1).get("isLogin", false)) {
            return true;
        }
        // When not logged in, passes context, LoginActivity and 1008 to AppUtils2.startForResult and returns false
        // at once.
        common.util.AppUtils2.startForResult(context, LoginActivity.class, null, 1008);
        return false;
    }

    public static String getId() {
        return (String) PrefStore.getInstance(1).get("id", "");
    }

    public static boolean isLoggedIn() {
        return (boolean) PrefStore.getInstance(1).get("isLogin", false) ? true : false;
    }

    public static String getPhone() {
        // Concatenation turns the stored value into a String; a missing key yields the empty
        // default.
        return "" + PrefStore.getInstance(1).get("phone", "");
    }

    public static String getNickname() {
        return "" + PrefStore.getInstance(1).get("nickname", "");
    }

    public static String getHeader() {
        return "" + PrefStore.getInstance(1).get("header", "");
    }

    public static String getRole() {
        // Defaults to "1" when no role has been saved.
        return (String) PrefStore.getInstance(1).get("role", "1");
    }

    public static String getProviderStatus() {
        return (String) PrefStore.getInstance(1).get("provider_status", "0");
    }

    public static boolean isPasswordSet() {
        // Only the exact string "1" counts as set; a missing key reads as "0".
        return PrefStore.getInstance(1).get("set_password", "0").equals("1");
    }

    public static void dismissTips() {
        // Kept in common_info, a separate file from the per-user keys.
        PrefStore.getInstance(0).put("tips", false);
    }

    public static void dismissOrderCurtain() {
        PrefStore.getInstance(0).put("order_curtain", false);
    }

    public static void dismissAgreement() {
        PrefStore.getInstance(0).put("agreement", false);
    }

    public static void dismissClaimTips() {
        PrefStore.getInstance(0).put("claim_tips", false);
    }

    public static void saveProfile(JSONObject data) {
        if (data.containsKey("id")) {
            PrefStore.getInstance(1).put("id", data.getString("id"));
        }
        if (data.containsKey("createdAt")) {
            PrefStore.getInstance(1).put("createdAt", data.getString("createdAt"));
        }
        if (data.containsKey("updatedAt")) {
            PrefStore.getInstance(1).put("updatedAt", data.getString("updatedAt"));
        }
        // Unlike the guarded keys, tel, nickname, avatar and set_password are always written.
        // fastjson getString gives null for an absent key, which put stores as an empty string.
        PrefStore.getInstance(1).put("phone", data.getString("tel"));
        PrefStore.getInstance(1).put("nickname", data.getString("nickname"));
        PrefStore.getInstance(1).put("header", data.getString("avatar"));
        if (data.containsKey("status")) {
            PrefStore.getInstance(1).put("status", data.getString("status"));
        }
        if (data.containsKey("role")) {
            PrefStore.getInstance(1).put("role", data.getString("role"));
        }
        PrefStore.getInstance(1).put("set_password", data.getString("set_password"));
        // Provider and receipt-account values are stored only when the nested object is present
        // and not null; otherwise the values saved earlier stay.
        if (data.containsKey("provider") && data.get("provider") != null) {
            ProviderBean providerBean = common.util.AppUtils2.toBean(data.getJSONObject("provider"), ProviderBean.class);
            PrefStore.getInstance(1).put("provider_refuse_reason", providerBean.getRefuse_reason());
            PrefStore.getInstance(1).put("provider_status", providerBean.getStatus());
        }
        if (data.containsKey("receipt_account") && data.get("receipt_account") != null) {
            ReceiptAccountBean receiptAccountBean = common.util.AppUtils2.toBean(data.getJSONObject("receipt_account"), ReceiptAccountBean.class);
            // Each getter's value is stored by its runtime type, so that type decides which
            // default reads it back.
            PrefStore.getInstance(1).put("receipt_account_id", receiptAccountBean.getId());
            PrefStore.getInstance(1).put("receipt_wechat_openid", receiptAccountBean.getWechat_openid());
            PrefStore.getInstance(1).put("receipt_alipay_name", receiptAccountBean.getAlipay_name());
            PrefStore.getInstance(1).put("receipt_alipay_account", receiptAccountBean.getAlipay_account());
        }
    }

    public static void saveLogin(JSONObject data) {
        // isLogin is committed first, before the token and the profile fields.
        PrefStore.getInstance(1).put("isLogin", true);
        PrefStore.getInstance(1).put("token", data.getString("token"));
        if (data.containsKey("id")) {
            PrefStore.getInstance(1).put("id", data.getString("id"));
        }
        if (data.containsKey("createdAt")) {
            PrefStore.getInstance(1).put("createdAt", data.getString("createdAt"));
        }
        if (data.containsKey("updatedAt")) {
            PrefStore.getInstance(1).put("updatedAt", data.getString("updatedAt"));
        }
        PrefStore.getInstance(1).put("phone", data.getString("tel"));
        PrefStore.getInstance(1).put("nickname", data.getString("nickname"));
        PrefStore.getInstance(1).put("header", data.getString("avatar"));
        if (data.containsKey("status")) {
            PrefStore.getInstance(1).put("status", data.getString("status"));
        }
        if (data.containsKey("role")) {
            PrefStore.getInstance(1).put("role", data.getString("role"));
        }
        // When set_password is absent it is saved as "1", so isPasswordSet returns true;
        // saveProfile would store an empty string instead.
        if (data.containsKey("set_password")) {
            PrefStore.getInstance(1).put("set_password", data.getString("set_password"));
        } else {
            PrefStore.getInstance(1).put("set_password", "1");
        }
    }

}
