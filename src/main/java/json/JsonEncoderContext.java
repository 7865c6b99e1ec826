/*
 * Writes Java objects as JSON through an Android JsonWriter. encode picks the form from the
 * runtime type. It handles null, numbers, arrays, collections and maps directly, then tries a
 * registered object encoder, a registered value encoder and enums, and uses the fallback encoder
 * last. Encoders call back into add for named fields and value for bare values, and those calls
 * recurse into encode. One context therefore carries a whole object tree. encodeField applies the
 * null-value setting to each named field.
 */
package json;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonEncoderContext implements ObjectEncoderContext, ValueEncoderContext {
    public final boolean active;
    public final JsonWriter writer;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    public final boolean ignoreNullValues;

    /**
     * Wraps the given Writer in a new JsonWriter. The maps and the fallback are kept as given, not
     * copied.
     */
    public JsonEncoderContext(Writer writer, HashMap hashMap, HashMap hashMap2, EntryEncoder objectEncoder, boolean z) {
        this.active = true;
        this.writer = new JsonWriter(writer);
        this.objectEncoders = hashMap;
        this.valueEncoders = hashMap2;
        this.fallbackEncoder = objectEncoder;
        this.ignoreNullValues = z;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        // Objects go through encodeField so that the null setting applies. The primitive overloads
        // below always write both the name and the value.
        encodeField(obj, fieldDescriptor.name);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean z) throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        // The name is written before the value, as JsonWriter requires inside an object.
        this.writer.name(str);
        checkActive();
        this.writer.value(z);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int i) throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        this.writer.name(str);
        checkActive();
        this.writer.value(i);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long j) throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        this.writer.name(str);
        checkActive();
        this.writer.value(j);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double d) throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        this.writer.name(str);
        checkActive();
        this.writer.value(d);
        return this;
    }

    @Override
    public final ValueEncoderContext value(String str) throws IOException {
        checkActive();
        this.writer.value(str);
        return this;
    }

    @Override
    public final ValueEncoderContext value(boolean z) throws IOException {
        checkActive();
        this.writer.value(z);
        return this;
    }

    /**
     * The checks run in a fixed order. A registered encoder for a Collection or Map class is never
     * consulted, because those branches match first.
     */
    public final JsonEncoderContext encode(Object obj) throws IOException {
        JsonWriter jsonWriter = this.writer;
        if (obj == null) {
            jsonWriter.nullValue();
        } else if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
        } else if (obj.getClass().isArray()) {
            // A byte array becomes one Base64 string, not a JSON array, so an empty array gives an
            // empty string.
            if (obj instanceof byte[]) {
                byte[] bArr = (byte[]) obj;
                checkActive();
                this.writer.value(Base64.encodeToString(bArr, 2));
                return this;
            }
            jsonWriter.beginArray();
            if (obj instanceof int[]) {
                for (int i : (int[]) obj) {
                    // Each int is widened to long and written as a number.
                    jsonWriter.value((long) i);
                }
            } else if (obj instanceof long[]) {
                for (long j : (long[]) obj) {
                    checkActive();
                    jsonWriter.value(j);
                }
            } else if (obj instanceof double[]) {
                for (double d : (double[]) obj) {
                    jsonWriter.value(d);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean z : (boolean[]) obj) {
                    jsonWriter.value(z);
                }
            } else if (obj instanceof Number[]) {
                // Boxed and object elements recurse through encode, so a null element becomes JSON
                // null and nested arrays stay nested.
                for (Number obj2 : (Number[]) obj) {
                    encode(obj2);
                }
            } else {
                for (Object obj3 : (Object[]) obj) {
                    encode(obj3);
                }
            }
            jsonWriter.endArray();
        } else if (obj instanceof Collection) {
            jsonWriter.beginArray();
            for (Object encode : (Collection) obj) {
                encode(encode);
            }
            jsonWriter.endArray();
        } else if (obj instanceof Map) {
            jsonWriter.beginObject();
            // Each entry becomes a field named by its key, so ignoreNullValues can drop entries
            // whose value is null.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                Object key = entry.getKey();
                try {
                    encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    // A non-String key is rethrown as EncodingException. For an Integer key 5, the
                    // message reads got 5 of type class java.lang.Integer instead.
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", new Object[]{key, key.getClass()}), e);
                }
            }
            jsonWriter.endObject();
        } else {
            Class<?> cls = obj.getClass();
            // The lookup is by exact class, so a subclass of a registered class does not match and
            // falls through to the later checks.
            ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(cls);
            if (objectEncoder != null) {
                // The braces are written here, around whatever fields the object encoder adds.
                // Value encoders below get no braces.
                jsonWriter.beginObject();
                objectEncoder.encode(obj, this);
                jsonWriter.endObject();
            } else {
                Class<?> cls2 = obj.getClass();
                ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(cls2);
                if (valueEncoder != null) {
                    valueEncoder.encode(obj, this);
                } else if (obj instanceof Enum) {
                    // AirQualityDaoImpl enums are written as their getNumber result. Other enums
                    // are written by name, so a constant RED becomes "RED".
                    if (obj instanceof AirQualityDaoImpl) {
                        int number = ((AirQualityDaoImpl) obj).getNumber();
                        checkActive();
                        this.writer.value((long) number);
                    } else {
                        String name = ((Enum) obj).name();
                        checkActive();
                        this.writer.value(name);
                    }
                } else {
                    // Reached for any other class. With the type-0 EntryEncoder from JsonConfig,
                    // this throws EncodingException.
                    jsonWriter.beginObject();
                    this.fallbackEncoder.encode(obj, this);
                    jsonWriter.endObject();
                }
            }
        }
        return this;
    }

    /**
     * Guards the writes and throws IllegalStateException whenever active is false.
     */
    public final void checkActive() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    /**
     * With ignoreNullValues true, encodeField(null, "a") writes nothing and encodeField(3, "a")
     * writes "a":3. With it false, the first call writes "a":null.
     */
    public final JsonEncoderContext encodeField(Object obj, String str) throws IOException {
        boolean ignoreNullValues = this.ignoreNullValues;
        JsonWriter jsonWriter = this.writer;
        // when null values are ignored, a null field is left out entirely
        if (ignoreNullValues) {
            if (obj != null) {
                checkActive();
                jsonWriter.name(str);
                encode(obj);
            }
        } else {
            checkActive();
            jsonWriter.name(str);
            if (obj == null) {
                jsonWriter.nullValue();
            } else {
                encode(obj);
            }
        }
        return this;
    }
}
