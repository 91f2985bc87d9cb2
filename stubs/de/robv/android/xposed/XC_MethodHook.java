/*
 * Stand-in for the Xposed framework API, which no registry here serves: a callback run
 * before and after a hooked method. A result set before the method takes its place.
 */
package de.robv.android.xposed;

public abstract class XC_MethodHook {

    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
    }

    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
    }

    public static class MethodHookParam {
        public Object thisObject;
        public Object[] args;
        Object result;
        boolean returnEarly;

        public void setResult(Object result) {
            this.result = result;
            returnEarly = true;
        }
    }
}
