// Stand-in for EaseUI's EaseSmileUtils (Hyphenate's UI kit; its SDK's native core cannot load on
// the JVM): the kit turns emoji codes into its emoji images; the stand-in has no emoji images, so
// the text is returned as it is.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}
