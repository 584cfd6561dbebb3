package com.drarerix.voice.adapter2;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Reads int and Integer fields that the server may send as a number, as numeric text, as "" or as
 * null. "", null and text that is no number leave the field unset (null); 3.0 and "3" read as 3.
 */
public class IntegerTypeAdapter extends TypeAdapter<Object> {
    @Override
    public Object read(JsonReader reader) throws IOException {
        return readInteger(reader);
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        writer.value((Number) value);
    }

    public Integer readInteger(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String text = reader.nextString().trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(text).intValue();
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
