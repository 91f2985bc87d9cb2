/*
 * Stand-in for the Xposed framework API, which no registry here serves: it logs, keeps
 * the callbacks hooked to each method and runs a hooked method through them.
 */
package de.robv.android.xposed;

import android.util.Log;

import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class XposedBridge {

    static final Map<Member, List<XC_MethodHook>> hooks = new HashMap<>();

    public static void log(String text) {
        Log.i("Xposed", text);
    }

    /** Runs a method as the framework runs a hooked one: before callbacks, the original unless a result was set, after callbacks. */
    public static Object handleHookedMethod(Method method, Object thisObject, Object... args) throws Throwable {
        List<XC_MethodHook> callbacks = hooks.getOrDefault(method, Collections.emptyList());
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.thisObject = thisObject;
        param.args = args;
        for (XC_MethodHook callback : callbacks) {
            callback.beforeHookedMethod(param);
        }
        if (!param.returnEarly) {
            param.result = method.invoke(thisObject, param.args);
        }
        for (XC_MethodHook callback : callbacks) {
            callback.afterHookedMethod(param);
        }
        return param.result;
    }
}
