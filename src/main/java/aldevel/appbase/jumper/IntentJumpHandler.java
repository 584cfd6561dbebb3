/*
 * Turns calls on a dynamic proxy interface into Intents. Each invoked method must carry
 * @TargetActivity, and that class becomes the Intent's component unless it is Activity itself.
 * Each argument whose first annotation is @IntentExtra is added as an extra under that
 * annotation's key. The value's runtime class picks how it is added: first from a table of
 * Intent.putExtra overloads keyed by exact value class, then through List, Parcelable,
 * Serializable and Parcelable[] fallbacks. The method's return type picks the result: the Intent,
 * a JumpIntent wrapping it, or null.
 */
package aldevel.appbase.jumper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import aldevel.appbase.util.ReflectUtils;

public class IntentJumpHandler implements InvocationHandler {

    // Maps each value type to the Intent.putExtra overload that accepts it
    public static final HashMap<Class, Method> extraSetters = new HashMap<Class, Method>() {{
        // Keys are the second parameter type of each putExtra overload, and lookups use the
        // argument's exact runtime class. A String argument finds putExtra(String, String). A
        // boxed Integer finds nothing, because the key for that overload is int.class, so it falls
        // through to the Serializable branch.
        for (Method method : Intent.class.getMethods()) {
            if ("putExtra".equals(method.getName())) {
                put(method.getParameterTypes()[1], method);
            }
        }
    }};

    /**
     * Used only as the package context when setting the target class.
     */
    final Context context;

    public IntentJumpHandler(Context context) {
        this.context = context;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        boolean returnsIntent = method.getReturnType() == Intent.class;
        TargetActivity activityAnnotation
                = method.getAnnotation(TargetActivity.class);
        // The assert only runs with assertions enabled. Otherwise a method lacking @TargetActivity
        // throws NullPointerException on the next line.
        assert activityAnnotation != null;

        Intent intent = new Intent();
        // Activity.class means no target, so the Intent is left without a component.
        if (activityAnnotation.value() != Activity.class) {
            intent.setClass(context, activityAnnotation.value());
        }

        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        List<ExtraParam> extraParamList = new LinkedList<>();
        Type[] paramTypes = method.getGenericParameterTypes();
        for (int i = 0, length = parameterAnnotations.length; i < length; ++i) {
            if (parameterAnnotations[i] == null || parameterAnnotations[i].length == 0) continue;
            // Only the first annotation of each parameter is checked, so @IntentExtra must be listed
            // first.
            Annotation annotation = parameterAnnotations[i][0];
            if (annotation == null || !(annotation instanceof IntentExtra)) continue;
            // The stored index is used to pick the matching entry from args, and the generic type
            // is kept so List parameters can be checked by element type.
            extraParamList.add(new ExtraParam(parameterAnnotations[i], i, paramTypes[i]));
        }

        for (ExtraParam param : extraParamList) {
            // args is null for a method with no parameters, but then the list is empty and this
            // loop never runs.
            Object value = args[param.index];
            // A null argument adds no extra at all, not even a null-valued one.
            if (value == null) continue;

            Class clazz = value.getClass();
            String key = param.key;
            Method extraSetter = extraSetters.get(clazz);
            if (extraSetter != null) {
                extraSetter.invoke(intent, key, value);
            } else if (ReflectUtils.isSubclassOf(clazz, List.class)) {
                Type elementType = param.genericType;
                // The ArrayList-based putters need an ArrayList, so any other List is copied
                // first.
                ArrayList list = value instanceof ArrayList ? (ArrayList) value : new ArrayList((List) value);
                // The branches are tried in order, so the String and Integer checks run before the
                // broader CharSequence, Parcelable and Serializable ones.
                if (ReflectUtils.isTypeArgumentSubclassOf(elementType, String.class)) {
                    intent.putStringArrayListExtra(key, list);
                } else if (ReflectUtils.isTypeArgumentSubclassOf(elementType, Integer.class)) {
                    intent.putIntegerArrayListExtra(key, list);
                } else if (ReflectUtils.isTypeArgumentSubclassOf(elementType, CharSequence.class)) {
                    intent.putCharSequenceArrayListExtra(key, list);
                } else if (ReflectUtils.isTypeArgumentSubclassOf(elementType, Parcelable.class)) {
                    intent.putParcelableArrayListExtra(key, list);
                } else if (ReflectUtils.isSubclassOf(clazz, Serializable.class)
                        && ReflectUtils.isTypeArgumentSubclassOf(elementType, Serializable.class)) {
                    // Reached only when both the list class and its element type are Serializable.
                    // A list that matches no branch adds no extra.
                    intent.putExtra(key, (Serializable) value);
                }
            } else if (ReflectUtils.isSubclassOf(clazz, Parcelable.class)) {
                intent.putExtra(key, (Parcelable) value);
            } else if (ReflectUtils.isSubclassOf(clazz, Serializable.class)) {
                intent.putExtra(key, (Serializable) value);
            } else if (ReflectUtils.isSubclassOf(clazz, Parcelable[].class)) {
                intent.putExtra(key, (Parcelable[]) value);
            }
        }

        if (returnsIntent) {
            return intent;
        } else if (method.getReturnType() == JumpIntent.class) {
            // Any other return type, such as void, gets null, and the built Intent is discarded.
            return new JumpIntent(intent);
        } else {
            return null;
        }

    }

    /**
     * Per-parameter record of the extra key, the argument position and the declared generic type.
     */
    static class ExtraParam {
        String key;
        int index;
        Type genericType;

        ExtraParam(Annotation[] annotations, int index, Type genericType) {
            // Takes the first IntentExtra in the array. The caller has already checked that
            // annotation 0 is one, so the key is always set.
            for (Annotation annotation : annotations) {
                if (annotation instanceof IntentExtra) {
                    this.key = ((IntentExtra) annotation).value();
                    break;
                }
            }
            this.index = index;
            this.genericType = genericType;
        }
    }
}
