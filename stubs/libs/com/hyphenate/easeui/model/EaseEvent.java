// Stand-in for EaseUI's EaseEvent (Hyphenate's UI kit; its SDK's native core cannot load on the
// JVM): a change the chat screens tell each other about, by name and kind, with an optional
// message.
package com.hyphenate.easeui.model;

public class EaseEvent {

    public enum TYPE {CONTACT, NOTIFY}

    public String event;
    public TYPE type;
    public String message;

    public EaseEvent(String event, TYPE type) {
        this.event = event;
        this.type = type;
    }

    public static EaseEvent create(String event, TYPE type) {
        return new EaseEvent(event, type);
    }
}
