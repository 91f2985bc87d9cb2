/*
 * Stand-in for the Xposed framework API, which no registry here serves: finds a method
 * by its class and parameter types and hooks a callback to it, and reads fields.
 */
package de.robv.android.xposed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class XposedHelpers {

    /** The last of parameterTypesAndCallback is the callback; the others are classes or class names. */
    public static void findAndHookMethod(String className, ClassLoader classLoader, String methodName, Object... parameterTypesAndCallback) {
        Class<?>[] parameterTypes = new Class<?>[parameterTypesAndCallback.length - 1];
        for (int i = 0; i < parameterTypes.length; i++) {
            Object type = parameterTypesAndCallback[i];
            parameterTypes[i] = type instanceof Class ? (Class<?>) type : findClass((String) type, classLoader);
        }
        Method method;
        try {
            method = findClass(className, classLoader).getDeclaredMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(className + "#" + methodName);
        }
        XC_MethodHook callback = (XC_MethodHook) parameterTypesAndCallback[parameterTypes.length];
        XposedBridge.hooks.computeIfAbsent(method, m -> new ArrayList<>()).add(callback);
    }

    /** A nested class may be named with dots, as android.provider.Settings.Secure. */
    private static Class<?> findClass(String className, ClassLoader classLoader) {
        try {
            return Class.forName(className, false, classLoader);
        } catch (ClassNotFoundException e) {
            int dot = className.lastIndexOf('.');
            if (dot < 0) {
                throw new NoClassDefFoundError(className);
            }
            return findClass(className.substring(0, dot) + '$' + className.substring(dot + 1), classLoader);
        }
    }

    public static Object getObjectField(Object obj, String fieldName) {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(obj);
            } catch (NoSuchFieldException e) {
                // not declared here: look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalAccessError(e.getMessage());
            }
        }
        throw new NoSuchFieldError(fieldName);
    }
}
