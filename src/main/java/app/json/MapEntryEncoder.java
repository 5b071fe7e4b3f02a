/*
 * Fallback ObjectEncoder for JsonValueWriter, and kind selects its behaviour. Kind 1 writes a
 * Map.Entry as an object with a key field and a value field. Any other kind rejects the value with
 * an EncodingException that names its class.
 */
package app.json;

import java.io.IOException;
import java.util.Map;

import app.descriptors.EntryDescriptors;
import app.encoding.EncodingException;
import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;

public final class MapEntryEncoder implements ObjectEncoder {
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object ctx) throws IOException {
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) ctx;
        switch (kind) {
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            case 1:
                // A value that is not a Map.Entry makes this cast throw ClassCastException. Key
                // and value each go through writeObjectField, so writeValue dispatches them and
                // its null-skipping setting applies.
                Map.Entry entry = (Map.Entry) value;
                encoderContext.writeObjectField(EntryDescriptors.MAP_KEY, entry.getKey());
                encoderContext.writeObjectField(EntryDescriptors.MAP_VALUE, entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
    }
}
