/*
 * Adds a suppressed throwable through Throwable.addSuppressed, or through the base class when the
 * recorded version is below 19.
 */
package support.errors;

import platform.BaseSuppressor;

import runtime.Checks;

public class ThrowableSuppressor extends BaseSuppressor {

    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        Checks.checkParameter(cause, "cause");
        Checks.checkParameter(exception, "exception");
        // Below version 19 the base handling is used instead of Throwable.addSuppressed.
        boolean supported = true;
        Integer version = JvmVersion.version;
        // A null version counts as supported, so 18 takes the base path while 19 or null call
        // Throwable.addSuppressed.
        if (version != null && version.intValue() < 19) {
            supported = false;
        }
        if (supported) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
