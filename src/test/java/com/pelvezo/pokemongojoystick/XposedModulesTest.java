package com.pelvezo.pokemongojoystick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/** Loads the modules as the framework does and runs hooked methods through the stand-in framework. */
@RunWith(RobolectricTestRunner.class)
public class XposedModulesTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Before
    public void loadModulesForTheGame() throws Throwable {
        XC_LoadPackage.LoadPackageParam lpparam = new XC_LoadPackage.LoadPackageParam();
        lpparam.packageName = "com.nianticlabs.pokemongo";
        lpparam.classLoader = getClass().getClassLoader();
        BufferedReader xposedInit = new BufferedReader(new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open("xposed_init")));
        for (String className; (className = xposedInit.readLine()) != null; ) {
            IXposedHookLoadPackage module = (IXposedHookLoadPackage) Class.forName(className, true, lpparam.classLoader).getDeclaredConstructor().newInstance();
            module.handleLoadPackage(lpparam);
        }
    }

    @Test
    public void mockLocationSettingAnswersZeroAndOtherSettingsAsBefore() throws Throwable {
        Settings.Secure.putString(resolver, "mock_location", "1");
        Settings.Secure.putString(resolver, Settings.Secure.DEFAULT_INPUT_METHOD, "keyboard");
        Method getString = Settings.Secure.class.getMethod("getString", ContentResolver.class, String.class);
        assertEquals("0", XposedBridge.handleHookedMethod(getString, null, resolver, "mock_location"));
        assertEquals("keyboard", XposedBridge.handleHookedMethod(getString, null, resolver, Settings.Secure.DEFAULT_INPUT_METHOD));
    }

    @Test
    public void mockLocationIsNotFromMockProvider() throws Throwable {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setMock(true);
        assertTrue(location.isFromMockProvider());
        assertFalse((Boolean) XposedBridge.handleHookedMethod(Location.class.getMethod("isFromMockProvider"), location));
    }
}
