/*
 * An EditText whose every constructor installs a PasswordMask transformation. Entered text is
 * therefore displayed through that mask, while getText still returns the real characters.
 */
package com.neo.ssp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.util.PasswordMask;

/**
 * Description: 输入框，使用PasswordMask作为TransformationMethod
 */

public class MyTextView extends AppCompatEditText {

    public MyTextView(Context context) {
        super(context);
        applyTransformation();
    }


    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTransformation();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTransformation();
    }

    public final void applyTransformation() {
        // A new PasswordMask is created on each call; calling this again replaces the current
        // transformation.
        setTransformationMethod(new PasswordMask());
    }
}
