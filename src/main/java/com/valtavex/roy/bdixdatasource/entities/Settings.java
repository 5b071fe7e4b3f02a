package com.valtavex.roy.bdixdatasource.entities;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;

import java.io.FileInputStream;
import java.io.IOException;

public final class Settings extends GeneratedMessageLite<Settings, Settings.Builder>
        implements SettingsOrBuilder {

    /**
     * Wire field numbers: 1 is showNotification, 2 is language, 3 is timeout.
     */
    public static final int LANGUAGE_FIELD_NUMBER = 2;
    public static final int SHOW_NOTIFICATION_FIELD_NUMBER = 1;
    public static final int TIMEOUT_FIELD_NUMBER = 3;
    private static final Settings DEFAULT_INSTANCE;
    private static volatile Parser<Settings> PARSER;
    private boolean showNotification_;
    private String language_;
    private long timeout_;

    static {
        DEFAULT_INSTANCE = new Settings();
        // Registers the shared default instance before any parse or builder call uses it.
        registerDefaultInstance(Settings.class, DEFAULT_INSTANCE);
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
            CodedInputStream codedInput = CodedInputStream.newInstance(stream);
            ExtensionRegistryLite extensionRegistry = ExtensionRegistryLite.getEmptyRegistry();
            // dynamicMethod(4) reaches case 3 (4 - 1), so message is a fresh Settings that the schema
            // fills in place.
            Settings message = (Settings) defaultInstance.dynamicMethod(4);
            try {
                Builder builder = new Builder(DEFAULT_INSTANCE, message);
                builder.mergeFrom(codedInput, extensionRegistry);
                message.makeImmutable();
            } catch (InvalidProtocolBufferException e) {
                // When a stream error lies under it, it is wrapped in a new one; otherwise it is rethrown as
                // is.
                if (e.getCause() instanceof IOException) {
                    throw new InvalidProtocolBufferException(e.getMessage(), e);
                }
                throw e;
            } catch (IOException e) {
                // An IOException that only wraps a parse error is unwrapped, so callers see one exception
                // type.
                if (e.getCause() instanceof InvalidProtocolBufferException) {
                    throw (InvalidProtocolBufferException) e.getCause();
                }
                throw new InvalidProtocolBufferException(e.getMessage(), e);
            } catch (RuntimeException e) {
                if (e.getCause() instanceof InvalidProtocolBufferException) {
                    throw (InvalidProtocolBufferException) e.getCause();
                }
                throw e;
            }
            boolean shouldBeInitialized = message.isInitialized();
            // A message that fails the initialization check is rejected rather than returned
            // half-filled.
            if (!shouldBeInitialized) {
                Throwable throwable = new UninitializedMessageException(message);
                throw new InvalidProtocolBufferException(throwable.getMessage());
            }
            return message;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        return dynamicMethod(method.ordinal() + 1);
    }

    public final Object dynamicMethod(int methodToInvoke) {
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
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0007\u0002\u0208\u0003\u0002",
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
                    Parser<Settings> parser = PARSER;
                    if (parser == null) {
                        synchronized (Settings.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<Settings>(DEFAULT_INSTANCE);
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
     * Each setter calls copyOnWrite() before it writes to the wrapped instance.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Settings, Builder>
            implements SettingsOrBuilder {

        public Builder(Settings instance) {
            super(instance);
        }

        // A builder that writes into the given mutable message itself.
        Builder(Settings defaultInstance, Settings instance) {
            super(defaultInstance);
            this.instance = instance;
        }

        public final void setLanguage(String value) {
            copyOnWrite();
            Settings.setLanguage((Settings) this.instance, value);
        }

        public final void setShowNotification(boolean value) {
            copyOnWrite();
            Settings.setShowNotification((Settings) this.instance, value);
        }

        public final void setTimeout(long value) {
            copyOnWrite();
            Settings.setTimeout((Settings) this.instance, value);
        }
    }
}
