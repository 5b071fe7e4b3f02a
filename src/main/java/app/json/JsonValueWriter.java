/*
 * Serializes arbitrary Java values to JSON through the platform JsonWriter. It serves both as the
 * object context that ObjectEncoders fill with named fields and as the value context that
 * ValueEncoders write a single string or boolean to. writeValue chooses a strategy from the
 * runtime type and recurses for arrays, collections and maps. writeNamedValue pairs a field name
 * with a value and applies the null-skipping setting. Encoders found in the two maps receive this
 * same instance, so their field writes land inside the object that writeValue opened for them.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.encoding.EncodingException;
import app.encoding.FieldDescriptor;
import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;
import app.encoding.ValueEncoder;
import app.encoding.ValueEncoderContext;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    /**
     * Keyed by the exact runtime class of a value. An ObjectEncoder found here runs between
     * beginObject and endObject, so it must write name/value pairs, not a bare value.
     */
    public final Map objectEncoders;
    /**
     * Used for any value that no other branch of writeValue handles. It is also wrapped in
     * beginObject/endObject, so it must write fields.
     */
    public final ObjectEncoder fallbackEncoder;
    public final JsonWriter writer;
    /**
     * Consulted only after objectEncoders has no entry for the class. A ValueEncoder writes one
     * bare value through writeString or writeBoolean, with no surrounding object.
     */
    public final Map valueEncoders;
    /**
     * Read by checkOpen before writes; it is final and set in the constructor.
     */
    public final boolean open;
    /**
     * When true, writeNamedValue drops a null-valued field together with its name instead of
     * writing name: null.
     */
    public final boolean ignoreNullValues;

    /**
     * The JsonWriter wraps the given Writer directly and nothing here flushes or closes it, so
     * flushing and closing stay with the caller.
     */
    public JsonValueWriter(Writer output, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.open = true;
        this.writer = new JsonWriter(output);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public ObjectEncoderContext writeIntField(FieldDescriptor field, int value) throws IOException {
        String name = field.name;
        this.checkOpen();
        this.writer.name(name);
        this.checkOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public ObjectEncoderContext writeLongField(FieldDescriptor field, long value) throws IOException {
        String name = field.name;
        this.checkOpen();
        this.writer.name(name);
        this.checkOpen();
        this.writer.value(value);
        return this;
    }

    /**
     * Writes a bare string with no name, as a ValueEncoder needs, since writeValue runs
     * ValueEncoders without opening an object.
     */
    @Override
    public ValueEncoderContext writeString(String value) throws IOException {
        this.checkOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext writeBoolean(boolean value) throws IOException {
        this.checkOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public ObjectEncoderContext writeObjectField(FieldDescriptor field, Object value) throws IOException {
        this.writeNamedValue(value, field.name);
        return this;
    }

    @Override
    public ObjectEncoderContext writeBooleanField(FieldDescriptor field, boolean value) throws IOException {
        String name = field.name;
        this.checkOpen();
        this.writer.name(name);
        this.checkOpen();
        this.writer.value(value);
        return this;
    }

    /**
     * The dispatch order matters: null, Number, arrays, Collection, Map, then the two encoder maps
     * by exact class, then Enum, then the fallback. Because Number is checked first, an encoder
     * registered for a Number class is never reached. Because lookups use getClass(), a subclass
     * of a registered type does not match and falls through to the later branches.
     */
    public final JsonValueWriter writeValue(Object value) throws IOException {

        if (value == null) {
            this.writer.nullValue();
            return this;
        } else if (value instanceof Number) {
            this.writer.value((Number) value);
            return this;
        } else {
            String base64;
            if (value.getClass().isArray()) {
                // A byte[] becomes a single Base64 string value rather than a JSON array of
                // numbers.
                if (value instanceof byte[]) {
                    byte[] bytes = (byte[]) value;
                    this.checkOpen();
                    base64 = Base64.encodeToString(bytes, 2);
                    this.writer.value(base64);
                    return this;
                }

                // Every other array becomes a JSON array. Primitive arrays write their elements
                // directly. Number[] and Object[] recurse through writeValue, so null elements
                // become null and nested arrays, maps or encoded objects nest in place.
                this.writer.beginArray();
                int i;
                int end;
                if (value instanceof int[]) {
                    int[] ints = (int[]) value;
                    end = ints.length;

                    for (i = 0; i < end; ++i) {
                        int i1 = ints[i];
                        this.writer.value(i1);
                    }
                } else if (value instanceof long[]) {
                    long[] longs = (long[]) value;
                    end = longs.length;

                    for (i = 0; i < end; ++i) {
                        long j = longs[i];
                        this.checkOpen();
                        this.writer.value(j);
                    }
                } else {
                    double b;
                    if (value instanceof double[]) {
                        double[] doubles = (double[]) value;
                        end = doubles.length;

                        for (i = 0; i < end; ++i) {
                            b = doubles[i];
                            this.writer.value(b);
                        }
                    } else if (value instanceof boolean[]) {
                        boolean[] booleans = (boolean[]) value;
                        end = booleans.length;

                        for (i = 0; i < end; ++i) {
                            boolean bl = booleans[i];
                            this.writer.value(bl);
                        }
                    } else if (value instanceof Number[]) {
                        Number[] numbers = (Number[]) value;
                        end = numbers.length;

                        for (i = 0; i < end; ++i) {
                            Number number1 = numbers[i];
                            this.writeValue(number1);
                        }
                    } else {
                        Object[] objects = (Object[]) value;
                        end = objects.length;

                        for (i = 0; i < end; ++i) {
                            Object object = objects[i];
                            this.writeValue(object);
                        }
                    }
                }

                this.writer.endArray();
                return this;
            } else if (value instanceof Collection) {
                Collection collection = (Collection) value;
                this.writer.beginArray();

                for (Object elem : (Collection<?>) collection) {
                    this.writeValue(elem);
                }

                this.writer.endArray();
                return this;
            } else if (value instanceof Map) {
                Map map = (Map) value;
                this.writer.beginObject();

                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Object key = entry.getKey();

                    // A non-String key makes the cast throw ClassCastException, which is rethrown
                    // as an EncodingException naming the key and its class. Entries written before
                    // that key stay in the output.
                    try {
                        String name = (String) key;
                        this.writeNamedValue(entry.getValue(), name);
                    } catch (ClassCastException e) {
                        throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                    }
                }

                this.writer.endObject();
                return this;
            } else {
                // The ObjectEncoder gets this instance as its context, so its writeXField calls
                // become the fields of the object opened here.
                ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(value.getClass());
                if (objectEncoder != null) {
                    this.writer.beginObject();
                    objectEncoder.encode(value, this);
                    this.writer.endObject();
                    return this;
                } else {
                    // Strings and booleans only get here because no earlier branch handles them.
                    // They therefore need an entry in valueEncoders; otherwise they fall through
                    // to the fallback encoder.
                    ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(value.getClass());
                    if (valueEncoder != null) {
                        valueEncoder.encode(value, this);
                        return this;
                    } else if (value instanceof Enum) {
                        String name = ((Enum) value).name();
                        this.checkOpen();
                        this.writer.value(name);
                        return this;
                    } else {
                        // Anything still unmatched goes to fallbackEncoder inside an object. If
                        // that encoder rejects the type, its exception propagates after
                        // beginObject has already been written.
                        this.writer.beginObject();
                        this.fallbackEncoder.encode(value, this);
                        this.writer.endObject();
                        return this;
                    }
                }
            }
        }
    }

    /**
     * Callers must be inside an object, because a name is written first. With ignoreNullValues
     * true, a null value writes nothing at all; otherwise the name is followed by JSON null.
     */
    public final JsonValueWriter writeNamedValue(Object value, String name) throws IOException {
        if (this.ignoreNullValues) {
            if (value != null) {
                this.checkOpen();
                this.writer.name(name);
                this.writeValue(value);
            }
        } else {
            this.checkOpen();
            this.writer.name(name);
            if (value == null) {
                this.writer.nullValue();
            } else {
                this.writeValue(value);
            }
        }

        return this;
    }

    /**
     * Throws IllegalStateException when open is false, which stops the write before it reaches the
     * JsonWriter.
     */
    public final void checkOpen() {
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
