/*
 * Drives a TextView through a countdown. Each tick shows the remaining whole seconds and disables
 * the view, while the finish restores the idle text, re-enables the view and calls the callback
 * with true.
 */
package app.ui.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.neo.ssp.R;
import com.neo.ssp.application.MyApplication;

public class SmsCountDownTimer extends CountDownTimer {
    public Callback callback;
    public TextView textView;
    public String idleText;
    public boolean finished;

    public interface Callback {
        void onFinished(boolean finished);
    }

    public SmsCountDownTimer(TextView _textView, long _wholeTimeMills, long _eachTimeMills, Callback _callback) {
        super(_wholeTimeMills, _eachTimeMills);
        this.textView = _textView;
        this.callback = _callback;
        this.idleText = MyApplication.appContext.getString(R.string.get_sms_code);
    }
    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(idleText);
        callback.onFinished(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59500 ms left shows as 59.
        textView.setText(MyApplication.appContext.getString(R.string.label_countdown, millisUntilFinished / 1000));
        textView.setEnabled(false);
    }
}
