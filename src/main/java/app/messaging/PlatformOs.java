/*
 * Enumerates client platforms, each mapped to a fixed integer code that a() returns.
 */
package app.messaging;

import r6.c_2;

public enum PlatformOs implements c_2 {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3),
    ;

    public final int code;

    private PlatformOs(int code) {
        this.code = code;
    }

    @Override
    public final int a() {
        return this.code;
    }
}
