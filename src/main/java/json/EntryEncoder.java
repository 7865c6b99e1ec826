/*
 * An ObjectEncoder whose behaviour is chosen by the type given at construction.
 */
package json;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import proto.ProtoKeys;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class EntryEncoder implements ObjectEncoder {
    /**
     * Fixed per instance. JsonConfig builds its fallback with 0, so every encode call on it throws
     * EncodingException naming the object's class.
     */
    public final int type;

    public EntryEncoder(int type) {
        this.type = type;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // type 1 writes a map entry as key and value fields; any other type has no encoder
        switch (type) {
            case 0:
                Class<?> value = obj.getClass();
                throw new EncodingException("Couldn't find encoder for type " + value.getCanonicalName());
            case 1:
                // obj must be a Map.Entry and obj2 an ObjectEncoderContext; otherwise these casts
                // throw ClassCastException.
                Map.Entry<?, ?> entry = (Map.Entry) obj;
                ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
                Charset charset = ProtoKeys.CHARSET;
                // The key is added before the value, so the key field comes first in the written
                // output.
                objectEncoderContext.add(ProtoKeys.MAP_KEY, entry.getKey());
                objectEncoderContext.add(ProtoKeys.MAP_VALUE, entry.getValue());
                break;
            default:
                Class<?> value2 = obj.getClass();
                throw new EncodingException("Couldn't find encoder for type " + value2.getCanonicalName());
        }
    }
}
