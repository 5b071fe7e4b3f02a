/*
 * Holds a single MessagingEvent payload in a final field set once by the constructor.
 */
package app.messaging;

import app.util.CallbackAdapter;

/**
 * Wrapper class for the actual message.
 */
public final class MessageHolder {

        public final MessagingEvent payload;

        public MessageHolder(MessagingEvent payload) {
            this.payload = payload;
        }

    public static final int DEFAULT_CODE = 0;

    static {
        // Runs once, when the class is first initialized.
        new CallbackAdapter(21);
    }
}
