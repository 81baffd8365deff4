/*
 * Password transformation that replaces the displayed text with a sequence of the same length, in
 * which every character is a bullet.
 */
package app.ui.util;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class PasswordMask extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedSequence(source);
    }

    public class MaskedSequence implements CharSequence {
        public CharSequence text;

        public MaskedSequence(CharSequence source) {
            text = source;
        }

        public int length() {
            return text.length();
        }

        public CharSequence subSequence(int start, int end) {
            return text.subSequence(start, end);
        }

        public char charAt(int i) {
            // Ignores the index, so each position renders as U+2022.
            return '\u2022';
        }
    }
}
