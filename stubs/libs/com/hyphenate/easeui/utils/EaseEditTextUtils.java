// Stand-in for EaseUI's EaseEditTextUtils (Hyphenate's UI kit; its SDK's native core cannot load
// on the JVM): fitting a searched text into one line with its keyword in view, and marking the
// keyword.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class EaseEditTextUtils {

    private static final int HIGHLIGHT_COLOR = 0xFF4A90E2;
    private static final String ELLIPSIS = "...";

    /**
     * content cut to width px of textView's font: when the keyword would fall past the end, the
     * start is cut instead (marked "..."), then the end as needed. Unchanged when it fits or the
     * width is not known yet.
     */
    public static String ellipsizeString(TextView textView, String content, String keyword, int width) {
        if (TextUtils.isEmpty(content) || width <= 0) {
            return content;
        }
        TextPaint paint = textView.getPaint();
        if (paint.measureText(content) <= width) {
            return content;
        }
        int index = TextUtils.isEmpty(keyword) ? -1 : content.indexOf(keyword);
        if (index < 0 || paint.measureText(content, 0, index + keyword.length()) <= width) {
            return TextUtils.ellipsize(content, paint, width, TextUtils.TruncateAt.END).toString();
        }
        int start = index;
        while (start > 0 && paint.measureText(ELLIPSIS + content.substring(start - 1, index + keyword.length())) <= width) {
            start--;
        }
        return TextUtils.ellipsize(ELLIPSIS + content.substring(start), paint, width, TextUtils.TruncateAt.END).toString();
    }

    /** content with every occurrence of keyword coloured; null when there is no content or keyword. */
    public static SpannableStringBuilder highLightKeyword(Context context, String content, String keyword) {
        if (content == null || TextUtils.isEmpty(keyword)) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        int index = content.indexOf(keyword);
        while (index >= 0) {
            builder.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = content.indexOf(keyword, index + keyword.length());
        }
        return builder;
    }
}
