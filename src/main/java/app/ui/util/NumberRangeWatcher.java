package app.ui.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NumberRangeWatcher implements TextWatcher {

    public final EditText editText;
    public final int max;
    public final int min;
    public final ValueListener listener;
    public String lastValue;

    /**
     * Note that max comes before min.
     */
    public NumberRangeWatcher(EditText editText, int max, int min, ValueListener listener) {
        this.editText = editText;
        this.max = max;
        this.min = min;
        this.listener = listener;
        lastValue = "";
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int editStart = charSequence.length();
        int editEnd = editText.getSelectionStart();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (!TextUtils.isEmpty(charSequence.toString())) {
            // Only digits pass, so a sign or a decimal point goes to the "请输入数字" branch.
            Pattern patternS = Pattern.compile("[0-9]*");
            Matcher matchS = patternS.matcher(charSequence.toString());
            if (matchS.matches()) {
                // Digits past the int range count as the largest int, which is above max.
                int value = new BigInteger(charSequence.toString()).min(BigInteger.valueOf(Integer.MAX_VALUE)).intValue();
                // setText re-enters this method with the bound, and that pass notifies the
                // listener. With min 1 and max 99, typing 150 leaves "99" and reports "99". A value
                // with fewer digits than min is still being typed and is not raised to min.
                if (value > max || value < min && charSequence.length() >= String.valueOf(min).length()) {
                    if (value > max) {
                        editText.setText("" + max);
                        editText.setSelection(("" + max).length());
                    } else {
                        editText.setText("" + min);
                        editText.setSelection(("" + min).length());
                    }
                    ToastUtils.showToast("请输入范围在" + min + "-" + max + "之间的整数");
                    return;
                }
                lastValue = charSequence.toString();
                listener.onValueChanged(lastValue);
            } else {
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    ToastUtils.showToast("请输入数字");
                }
                // Clearing re-enters this method with empty text, which reports "".
                editText.setText("");
            }
        } else {
            // Empty text skips the range check, so "" is reported even when min is above 0.
            listener.onValueChanged("");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

}
