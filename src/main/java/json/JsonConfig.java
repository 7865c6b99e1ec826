/*
 * Holds the encoder tables that JSON encoding uses: per-class object encoders, per-class value
 * encoders, a fallback encoder and a null-handling flag. The constructor preloads value encoders
 * for String, Boolean and Date. register adds object encoders.
 */
package json;

import config.EncoderConfig;
import encoders.ObjectEncoder;

import java.util.Date;
import java.util.HashMap;

public final class JsonConfig implements EncoderConfig {
    /**
     * Shared static instances, so every config maps these classes to the same encoder objects.
     */
    public static final EntryEncoder entryEncoder;
    public static final DateValueEncoder dateEncoder;
    public static final PrimitiveValueEncoder stringEncoder;
    public static final PrimitiveValueEncoder booleanEncoder;
    public final EntryEncoder fallbackEncoder;
    public final HashMap valueEncoders;
    public final HashMap objectEncoders;

    public boolean ignoreNullValues;

    static {
        entryEncoder = new EntryEncoder(0);
        stringEncoder = new PrimitiveValueEncoder(0);
        booleanEncoder = new PrimitiveValueEncoder(1);
        dateEncoder = new DateValueEncoder();
    }

    public JsonConfig() {
        this.objectEncoders = new HashMap();
        this.valueEncoders = new HashMap();
        this.ignoreNullValues = false;
        EntryEncoder encoder = entryEncoder;
        // The fallback is the type-0 EntryEncoder, which throws for any object it receives.
        this.fallbackEncoder = encoder;

        HashMap hashMap = this.objectEncoders;
        Class<?> value = String.class;
        hashMap.remove(value);
        HashMap hashMap2 = this.valueEncoders;
        PrimitiveValueEncoder encoder2 = stringEncoder;
        hashMap2.put(value, encoder2);

        Class<?> value2 = Boolean.class;
        hashMap.remove(value2);
        PrimitiveValueEncoder encoder3 = booleanEncoder;
        hashMap2.put(value2, encoder3);

        Class<?> value3 = Date.class;
        hashMap.remove(value3);
        DateValueEncoder encoder4 = dateEncoder;
        hashMap2.put(value3, encoder4);
    }

    /**
     * Removing cls from the value table keeps each class in only one table; registering String,
     * for example, makes it encode as an object. Returns this so calls can be chained.
     */
    public final EncoderConfig register(Class cls, ObjectEncoder encoder) {
        this.objectEncoders.put(cls, encoder);
        this.valueEncoders.remove(cls);
        return this;
    }



}
