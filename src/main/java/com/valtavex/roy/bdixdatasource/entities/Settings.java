package com.valtavex.roy.bdixdatasource.entities;

import com.google.protobuf.b0_2;
import com.google.protobuf.e1_2;
import com.google.protobuf.k_2;
import com.google.protobuf.q_2;
import com.google.protobuf.v0_2;
import com.google.protobuf.v_2;
import com.google.protobuf.w0;
import com.google.protobuf.w_2;
import com.google.protobuf.x0_2;
import com.google.protobuf.x_2;
import com.google.protobuf.z0_2;

import java.io.FileInputStream;
import java.io.IOException;

public final class Settings extends x_2
        implements SettingsOrBuilder {

    /**
     * Wire field numbers: 1 is showNotification, 2 is language, 3 is timeout.
     */
    public static final int LANGUAGE_FIELD_NUMBER = 2;
    public static final int SHOW_NOTIFICATION_FIELD_NUMBER = 1;
    public static final int TIMEOUT_FIELD_NUMBER = 3;
    private static final Settings DEFAULT_INSTANCE;
    private static volatile v0_2 PARSER;
    private boolean showNotification_;
    private String language_;
    private long timeout_;

    static {
        DEFAULT_INSTANCE = new Settings();
        // Registers the shared default instance before any parse or builder call uses it.
        x_2.g(DEFAULT_INSTANCE);
    }

    public Settings() {
        // Language starts as an empty string instead of null.
        language_ = "";
    }

    public static Settings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static void setShowNotification(Settings instance, boolean value) {
        instance.showNotification_ = value;
    }

    public static void setLanguage(Settings instance, String value) {
        instance.language_ = value;
    }

    public static void setTimeout(Settings instance, long value) {
        instance.timeout_ = value;
    }

    /**
     * Reads the stream as a Settings message. Checked parse errors escape unchecked through
     * rethrowUnchecked.
     */
    public static Settings parseFrom(FileInputStream stream) {
        // checked parse exceptions are rethrown without being declared
        try {
            Settings defaultInstance = DEFAULT_INSTANCE;
            k_2 codedInput = new k_2(stream);
            q_2 extensionRegistry = q_2.a();
            // b(4) reaches case 3 (4 - 1), so this "builder" is a fresh Settings that the schema
            // fills in place.
            x_2 builder = (x_2) defaultInstance.b(4);
            try {
                w0 instance = w0.c;
                z0_2 schema = instance.a(builder.getClass());
                schema.e(builder, r1.q_2.R(codedInput), extensionRegistry);
                schema.c(builder);
            } catch (b0_2 e) {
                // When e.s is set the error is wrapped in a new b0_2; otherwise it is rethrown as
                // is.
                if (e.s) {
                    throw new b0_2(e.getMessage(), e);
                }
                throw e;
            } catch (IOException e) {
                // An IOException that only wraps a b0_2 is unwrapped, so callers see one exception
                // type.
                if (e.getCause() instanceof b0_2) {
                    throw (b0_2) e.getCause();
                }
                throw new b0_2(e.getMessage(), e);
            } catch (RuntimeException e) {
                if (e.getCause() instanceof b0_2) {
                    throw (b0_2) e.getCause();
                }
                throw e;
            }
            boolean shouldBeInitialized = builder.f();
            // A message that fails the initialization check is rejected rather than returned
            // half-filled.
            if (!shouldBeInitialized) {
                Throwable throwable = new e1_2(0);
                throw new b0_2(throwable.getMessage());
            }
            return (Settings) builder;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public final Object b(int methodToInvoke) {
        // Callers pass the case number plus one, so 0 has no case and throws a
        // NullPointerException.
        if (methodToInvoke == 0) {
            throw null;
        }
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // These strings must match the field names above, so renaming a field means
                // changing its string here.
                return new x0_2(
                        DEFAULT_INSTANCE,
                        new Object[]{
                                "showNotification_",
                                "language_",
                                "timeout_",
                        });
            case 3:
                return new Settings();
            case 4:
                return new Settings.Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    // The parser is created once under the class lock; PARSER is volatile, so a
                    // parser published by one thread is seen whole by others.
                    v0_2 parser = PARSER;
                    if (parser == null) {
                        synchronized (Settings.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new w_2();
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final String getLanguage() {
        return language_;
    }

    public final boolean getShowNotification() {
        return showNotification_;
    }

    public final long getTimeout() {
        return timeout_;
    }

    /**
     * Casting to the type parameter lets checked exceptions leave methods that do not declare
     * them.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Each setter calls b() before it writes to the wrapped instance.
     */
    public static final class Builder extends v_2
            implements SettingsOrBuilder {

        public Builder(Settings instance) {
            super(instance);
        }

        public final void setLanguage(String value) {
            b();
            Settings.setLanguage((Settings) this.instance, value);
        }

        public final void setShowNotification(boolean value) {
            b();
            Settings.setShowNotification((Settings) this.instance, value);
        }

        public final void setTimeout(long value) {
            b();
            Settings.setTimeout((Settings) this.instance, value);
        }
    }
}
