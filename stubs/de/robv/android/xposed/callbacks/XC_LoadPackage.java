/*
 * Stand-in for the Xposed framework API, which no registry here serves: what the
 * framework tells a module of the package it loads.
 */
package de.robv.android.xposed.callbacks;

public class XC_LoadPackage {

    public static class LoadPackageParam {
        public String packageName;
        public ClassLoader classLoader;
    }
}
