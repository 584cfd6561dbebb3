/*
 * Parses JSON with the application Gson into a generic class with one type argument. It builds the
 * ParameterizedType Gson needs, because a Class object alone carries no type arguments.
 */
package aldevel.appbase.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import aldevel.appbase.BaseApplication;

public class GenericJson {

    public static Object fromJsonGeneric(String text, Class<?> generic, Class<?> type) {
        if (type == null) {
            // 没有类型，按原来的处理
            return BaseApplication.gson.fromJson(text, generic);
        }
        // The result describes generic<type>, such as List of Foo, with a null owner type as for a
        // top-level class.
        ParameterizedType rawType = createParameterizedType(generic, type);
        return BaseApplication.gson.fromJson(text, rawType);
    }

    private static ParameterizedType createParameterizedType(final Class<?> rawType, final Type... typeArguments) {
        return new ParameterizedType() {
            public Type getRawType() {
                return rawType;
            }

            public Type[] getActualTypeArguments() {
                return typeArguments;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }
}
