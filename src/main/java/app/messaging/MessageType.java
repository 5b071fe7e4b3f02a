/*
 * Enumerates message kinds with fixed integer codes from 0 for UNKNOWN upward, returned by a().
 */
package app.messaging;

import r6.c_2;

public enum MessageType implements c_2 {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3),
    ;

    public final int code;

    private MessageType(int code) {
        this.code = code;
    }

    @Override
    public final int a() {
        return this.code;
    }
}
