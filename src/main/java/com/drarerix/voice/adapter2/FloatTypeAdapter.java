/*
 * Gson adapter that turns JSON values into Float: null stays null, a string becomes -1, and a
 * number is parsed through BigDecimal. Writing emits the Float as a JSON number.
 */
package com.drarerix.voice.adapter2;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class FloatTypeAdapter extends TypeAdapter<Object> {
    @Override
    public Object read(JsonReader reader) throws IOException {
        return readFloat(reader);
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        // The value must be a Float or null, or this cast throws ClassCastException.
        writeFloat(writer,(Float)value);
    }

    public Float readFloat(JsonReader reader)throws IOException{
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // string values are skipped and reported as -1
        if (reader.peek() == JsonToken.STRING) {
            reader.skipValue();
            return -1f;
        }
        // nextString gives the number's text, so 2.5 becomes BigDecimal 2.5 and then 2.5f; a
        // boolean, object or array token makes it throw.
        BigDecimal value = new BigDecimal(reader.nextString());
        return value.floatValue();
    }

    public void writeFloat(JsonWriter writer,Float value)throws IOException{
        writer.value(value);
    }
}
