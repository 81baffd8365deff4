/*
 * Static helpers with no shared state; the text and focus helpers work on any TextView, including
 * an EditText.
 */
package shared.text.outline.support;

import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import app.ui.util.ToastUtils;

/**
 * Text helpers shared by the screens: the typed text of a field, pointing the user at an empty
 * field, string builders and page comparisons.
 */
public class StringUtils {

    /** The view's text without leading and trailing blanks. */
    public static String textOf(TextView view) {
        // Input of blanks only gives "", so callers can test the result for emptiness directly.
        return view.getText().toString().trim();
    }

    /** For a field left empty: its hint is shown as a toast and the field takes the focus. */
    public static void focusEmptyField(TextView view) {
        CharSequence hint = view.getHint();
        // With no hint there is nothing to toast, but the field is still focused.
        if (!TextUtils.isEmpty(hint)) {
            ToastUtils.showToast(hint.toString());
        }
        view.requestFocus();
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Appends value and suffix to builder and compares the result with other, e.g. the current
     * page number against the "page" of a request: (new StringBuilder(), 2, "", "2") is true.
     */
    public static boolean isSame(StringBuilder builder, Object value, String suffix, String other) {
        // The builder is changed in place: calling twice with the same builder and 2 gives "22",
        // so each comparison needs a fresh builder.
        return builder.append(value).append(suffix).toString().equals(other);
    }

    /**
     * A size in pixels: value as is for px, else value times scale, the factor for the unit
     * (density for dp, font scale times density for sp).
     */
    public static float applyDimension(float scale, int unit, float value) {
        // Example: scale 3, unit dp and value 16 give 48; unit px gives 16 whatever the scale.
        return unit == TypedValue.COMPLEX_UNIT_PX ? value : value * scale;
    }
}
