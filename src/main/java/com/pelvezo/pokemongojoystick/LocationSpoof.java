package com.pelvezo.pokemongojoystick;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationListener;
import android.os.Looper;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

public class LocationSpoof implements IXposedHookLoadPackage {

    public static final boolean DEBUG = false;

    public static final String TAG = "PokemonDontGo:mod";

    private static final String POKEMON_PACKAGE = "com.nianticlabs.pokemongo";

    private static final String CLASS_LOCATION_MANAGER = "android.location.LocationManager";
    private static final String CLASS_LOCATION_MANAGER_LISTENER_TRANSPORT = "android.location.LocationManager.ListenerTransport";
    private static final String PERM_MEDIA_STORAGE = "android.permission.WRITE_MEDIA_STORAGE";
    private static final String CLASS_PACKAGE_PARSER_PACKAGE = "android.content.pm.PackageParser.Package";

    private static void log(String message) {
        XposedBridge.log(TAG + ": " + message);
    }

    @Override
    public void handleLoadPackage(final XC_LoadPackage.LoadPackageParam lpparam) throws Throwable {
        if (!lpparam.packageName.equals("android")) {
            return;
        }

        XposedHelpers.findAndHookMethod(CLASS_LOCATION_MANAGER, lpparam.classLoader, "requestLocationUpdates", "android.location.LocationRequest", LocationListener.class, Looper.class, PendingIntent.class, new XC_MethodHook() {

            @Override
            protected void beforeHookedMethod(MethodHookParam methodHookParam) throws Throwable {

            }

            @Override
            protected void afterHookedMethod(MethodHookParam methodHookParam) throws Throwable {
                log("Hooked requestLocationUpdates....");
                Context mContext = (Context) XposedHelpers.getObjectField(methodHookParam.thisObject, "mContext");
                log("Hooked requestLocationUpdates .... " + mContext.getPackageName());

                if (mContext.getPackageName().equals("com.google.android.apps.maps")) {
                    Intent iSend = new Intent("com.example.pokemon.START_JOY");
                    iSend.setComponent(new ComponentName("com.pelvezo.pokemongojoystick", "com.pelvezo.pokemongojoystick.JoyBroadcast"));
                    mContext.sendBroadcast(iSend);
                }

            }
        });

    }
}
