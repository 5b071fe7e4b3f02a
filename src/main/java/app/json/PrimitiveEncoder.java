/*
 * ValueEncoder that writes a bare String when kind is 0 and a Boolean for any other kind, through
 * the ValueEncoderContext passed in.
 */
package app.json;

import java.io.IOException;

import app.encoding.ValueEncoder;
import app.encoding.ValueEncoderContext;

public final class PrimitiveEncoder implements ValueEncoder {
    public final int kind;

    public PrimitiveEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object ctx) throws IOException {
        switch (kind) {
            case 0:
                ((ValueEncoderContext) ctx).writeString((String) value);
                return;
            default:
                ((ValueEncoderContext) ctx).writeBoolean((Boolean) value);
                return;
        }
    }
}
