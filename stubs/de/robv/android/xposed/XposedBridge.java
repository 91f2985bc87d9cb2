/*
 * Stand-in for the Xposed framework API, which no registry here serves: it logs, and
 * keeps the callbacks hooked to each method.
 */
package de.robv.android.xposed;

import android.util.Log;

import java.lang.reflect.Member;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class XposedBridge {

    static final Map<Member, List<XC_MethodHook>> hooks = new HashMap<>();

    public static void log(String text) {
        Log.i("Xposed", text);
    }
}
