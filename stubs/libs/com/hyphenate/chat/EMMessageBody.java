// Stand-in for the Hyphenate IM SDK's EMMessageBody (the SDK's native core cannot load on the
// JVM): the content of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
