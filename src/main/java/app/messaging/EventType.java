/*
 * Enumerates messaging event kinds, each with a fixed integer code that a() returns.
 */
package app.messaging;

import r6.c_2;

public enum EventType implements c_2 {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2),
    ;

    public final int code;

    private EventType(int code) {
        this.code = code;
    }

    @Override
    public final int a() {
        return this.code;
    }
}
