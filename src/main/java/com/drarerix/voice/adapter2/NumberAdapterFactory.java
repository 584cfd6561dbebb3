/*
 * Gson factory that gives a fresh Float adapter for float or Float fields and an Integer adapter
 * for int or Integer fields.
 */
package com.drarerix.voice.adapter2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class NumberAdapterFactory<T> implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        TypeAdapter<T> typeAdapter = null;
        if (rawType == Float.class || rawType == float.class) {
            typeAdapter = (TypeAdapter<T>) new FloatTypeAdapter();
        } else if (rawType == Integer.class || rawType == int.class) {
            typeAdapter = (TypeAdapter<T>) new IntegerTypeAdapter();
        }
        // Null for every other type, which tells Gson to use its other factories for that type.
        return typeAdapter;
    }

}
