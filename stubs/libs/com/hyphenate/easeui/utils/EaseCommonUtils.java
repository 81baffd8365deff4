// Stand-in for EaseUI's EaseCommonUtils (Hyphenate's UI kit; its SDK's native core cannot load on
// the JVM): the one-line digest of a message shown in lists.
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseCommonUtils {

    /** The text of a text message; empty for a message without text. */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message.getBody() instanceof EMTextMessageBody) {
            String text = ((EMTextMessageBody) message.getBody()).getMessage();
            return text == null ? "" : text;
        }
        // For any message whose body is not text, this stub gives an empty digest, while EaseUI
        // names the message type instead.
        return "";
    }
}
