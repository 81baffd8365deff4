/*
 * Runs an Alipay payment for an order string on a new background thread and sends the SDK's result
 * map to a Handler. The handler reads resultStatus and memo from the map and reports code 1 to the
 * CodeCallback when resultStatus equals "9000", and code 0 in every other case. A PayHelper must
 * be created on a thread with a Looper, since its Handler binds to that thread when the object is
 * constructed.
 */
package app.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import app.callback.CodeCallback;

import java.util.Map;

public class PayHelper {

    public CodeCallback listener;

    public PayHelper(CodeCallback listener) {
        this.listener = listener;
    }

    /**
     * payV2 blocks until the payment flow ends, so it runs on its own thread; the result comes
     * back through the handler on the looper thread.
     */
    public void pay(final String orderString, final Activity activity) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderString, true);
            result.toString();
            Message msg = new Message();
            // What 1 is the only value the handler acts on; messages with any other what are
            // ignored.
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Field initializers run before the constructor body, so this Handler takes the Looper of the
     * thread that calls the constructor.
     */
    public Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    String resultInfo = null;
                    String resultStatus = null;
                    String memo = null;
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    if (result != null) {
                        // Only the resultStatus, result and memo keys are read; any other key is
                        // ignored.
                        for (String key : result.keySet()) {
                            if (TextUtils.equals(key, "resultStatus")) {
                                resultStatus = result.get(key);
                            } else if (TextUtils.equals(key, "result")) {
                                resultInfo = result.get(key);
                            } else if (TextUtils.equals(key, "memo")) {
                                memo = result.get(key);
                            }
                        }
                    }
                    // A null map or a missing resultStatus leaves it null, which does not match,
                    // so code 0 is reported.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (listener != null) {
                            listener.onCode(1, memo);
                        }
                    } else {
                        if (listener != null) {
                            listener.onCode(0, memo);
                        }
                    }
                    break;
                }
            }
        }
    };
}
