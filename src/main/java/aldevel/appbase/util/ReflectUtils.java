/*
 * Reflection helpers that return null, 0, false or nothing instead of throwing. getMethod finds a
 * method and opens its access for the invoke helpers, which print and swallow any failure.
 * isSubclassOf walks interfaces and superclasses recursively, and isTypeArgumentSubclassOf feeds
 * the first type argument of a parameterized type into it.
 */
package aldevel.appbase.util;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/**
 * 反射契约类，提供反射相关操作的快捷方法
 */
public final class ReflectUtils {

    /**
     * 获取指定的method
     */
    public static Method getMethod(Class c, String methodName, Class<?>... parameterTypes) {
        // getDeclaredMethod searches only methods declared on c itself, so an inherited method is
        // not found and null comes back; a null or empty name also returns null.
        if (c == null) return null;
        if (!EmptyUtils.isNotEmpty(methodName)) return null;

        try {
            Method method = c.getDeclaredMethod(methodName, parameterTypes);
            if (method != null) {
                if (!method.isAccessible()) {
                    // Lets private and package-level methods be called later through invokeMethod
                    // or invokeIntMethod.
                    method.setAccessible(true);
                }
                return method;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 执行指定的method
     * */
    public static void invokeMethod(Object target, Method method, Object... args) {
        if (target == null) return;
        if (method == null) return;

        try {
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            method.invoke(target, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 执行指定method，并返回int类型
     * */
    public static int invokeIntMethod(Object target, Method method, Object... args) {
        if (target == null) return 0;
        if (method == null) return 0;

        try {
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            // The result is unboxed from Integer. A void or non-int method, a failed call or a
            // null guard all end in 0, so a returned 0 may also mean failure.
            return (int) method.invoke(target, args);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 判断实现的接口或继承的父类是否包含该类
     */
    public static boolean isSubclassOf(Class<?> clazz, Class<?> parentTypeClass) {
        if (clazz == null) return false;
        if (clazz.equals(parentTypeClass)) return true;

        // The search is depth-first: each interface is searched with its own superinterfaces
        // before the superclass chain. An interface's superclass is null, which ends that branch.
        // For example, ArrayList checked against Collection matches through List.
        Class<?>[] interfaceTypes = clazz.getInterfaces();
        for(Class interfaceType : interfaceTypes) {
            if (isSubclassOf(interfaceType, parentTypeClass)){
                return true;
            }
        }

        Class<?> superClass = clazz.getSuperclass();
        return superClass != null && isSubclassOf(superClass, parentTypeClass);
    }

    /**
     * 判断类型参数是否继承了某个父类
     */
    public static boolean isTypeArgumentSubclassOf(Type bizType, Class baseClass) {
        if (bizType == null) return false;
        if (!(bizType instanceof ParameterizedType)) return false;

        ParameterizedType type = (ParameterizedType) bizType;
        // Only the first argument is examined, so Map<String, X> is judged by String.
        Type argumentType = type.getActualTypeArguments()[0];
        if (argumentType instanceof Class) {
            return isSubclassOf((Class) argumentType, baseClass);
        } else if (argumentType instanceof WildcardType) {
            WildcardType wildcardType = (WildcardType) argumentType;

            // For ? super X, X is checked against baseClass. For ? extends X, X is checked
            // against baseClass in the same way. A plain ? has Object as its
            // upper bound.
            Type[] lowerBounds = wildcardType.getLowerBounds();
            if (lowerBounds != null && lowerBounds.length != 0) {
                return isSubclassOf((Class) lowerBounds[0], baseClass);
            }

            Type[] upperBounds = wildcardType.getUpperBounds();
            if (upperBounds != null && upperBounds.length != 0) {
                return isSubclassOf((Class) upperBounds[0], baseClass);
            }
        }
        return false;
    }
}
