/*
 * Checks that PasswordMask shows every character of an EditText as a bullet, and that the sequence
 * it returns follows the field: after one character is appended, the same returned CharSequence
 * reports a length of 4, so it is not a fixed copy.
 */
package app.ui.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordMaskTest {

    @Test
    public void masksEveryCharacterAndFollowsTheText() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText("abc");
        CharSequence shown = new PasswordMask().getTransformation(field.getText(), field);
        assertEquals("\u2022\u2022\u2022", new StringBuilder(shown).toString());
        field.append("d");
        assertEquals(4, shown.length());
    }
}
