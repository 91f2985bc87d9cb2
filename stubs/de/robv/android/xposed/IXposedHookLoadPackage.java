/*
 * Stand-in for the Xposed framework API, which no registry here serves: a module that
 * the framework calls once for each package it loads.
 */
package de.robv.android.xposed;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

public interface IXposedHookLoadPackage {
    void handleLoadPackage(XC_LoadPackage.LoadPackageParam lpparam) throws Throwable;
}
