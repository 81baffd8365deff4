// Stand-in for the Alipay SDK's PayTask (a billing service; not served here): there is no Alipay
// app or server to pay through, so payV2 answers that the user cancelled ("6001"). Only a test's
// own call to nextResult can make the next payV2 answer otherwise (e.g. "9000", paid); nothing in
// the app calls nextResult.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class PayTask {

    /** The answer of the next payV2 call only, set by a test; null means the default, cancelled. */
    private static final AtomicReference<String[]> NEXT = new AtomicReference<>();

    public final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * For tests only: the next payV2 call (and only that one) answers with these three values
     * instead of "6001" (cancelled). resultStatus "9000" is a completed payment.
     */
    public static void nextResult(String resultStatus, String result, String memo) {
        NEXT.set(new String[]{resultStatus, result, memo});
    }

    /**
     * Blocks like the real call (callers run it off the main thread) and returns the outcome as
     * the three keys resultStatus, result and memo. An empty order string is refused with "4000".
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // Returns at once without reaching Alipay, whereas the SDK's payV2 waits for the payment
        // flow to finish.
        String[] answer = NEXT.getAndSet(null);
        if (TextUtils.isEmpty(orderInfo)) {
            answer = new String[]{"4000", "", "订单参数错误"};
        } else if (answer == null) {
            answer = new String[]{"6001", "", "用户中途取消"};
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answer[0]);
        result.put("result", answer[1]);
        result.put("memo", answer[2]);
        return result;
    }
}
