package com.pelvezo.pokemongojoystick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.quavolia.analogsticklib.AnalogStick;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Starts the app from MainActivity, as a person would, and drives the joystick. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowTestProviderLocationManager.class)
public class MainActivityTest {

    /** Robolectric has no test providers: a test provider's location becomes its last known one, and adding one twice throws, as on Android 4 to 9. */
    @Implements(LocationManager.class)
    public static class ShadowTestProviderLocationManager extends ShadowLocationManager {
        private final Set<String> testProviders = new HashSet<>();

        @Implementation
        protected void addTestProvider(String name, boolean requiresNetwork, boolean requiresSatellite, boolean requiresCell, boolean hasMonetaryCost,
                boolean supportsAltitude, boolean supportsSpeed, boolean supportsBearing, int powerRequirement, int accuracy) {
            if (!testProviders.add(name)) {
                throw new IllegalArgumentException("Provider \"" + name + "\" already exists");
            }
        }

        @Implementation
        protected void setTestProviderLocation(String provider, Location location) {
            setLastKnownLocation(provider, location);
        }
    }

    private Application app;
    private LocationManager locationManager;
    private ServiceController<JoyService> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    private void start() {
        Robolectric.buildActivity(MainActivity.class).create();
        service = Robolectric.buildService(JoyService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private void dragStick(float x, float y) {
        windows().get(1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private void setNetworkLocation(double latitude, double longitude) {
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location(LocationManager.NETWORK_PROVIDER, latitude, longitude));
    }

    private static Location location(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void startShowsStickAndAdBannerAndLoadsTheAd() throws Exception {
        start();
        assertEquals(2, windows().size());
        assertTrue(windows().get(0) instanceof AdView);
        assertTrue(windows().get(1) instanceof AnalogStick);
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("AdView").isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
    }

    @Test
    public void draggingUpMovesNorthAndRightMovesEast() {
        setNetworkLocation(48.0, 2.0);
        start();

        dragStick(75, 0);
        Location north = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        assertEquals(48.0 + 5 / 111111.0, north.getLatitude(), 1e-7);
        assertEquals(2.0, north.getLongitude(), 1e-7);
        assertEquals("Location fixed!", ShadowToast.getTextOfLatestToast());

        dragStick(150, 75);
        Location east = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        assertEquals(north.getLatitude(), east.getLatitude(), 1e-7);
        assertTrue(east.getLongitude() > 2.0);
    }

    @Test
    public void draggingWithNoLocationShowsFailureAndMocksNothing() {
        start();
        dragStick(75, 0);
        assertEquals("Failed to get location. Try moving the joystick.", ShadowToast.getTextOfLatestToast());
        assertNull(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
    }

    @Test
    public void locationUpdatePutsSpoofedLocationBack() {
        setNetworkLocation(48.0, 2.0);
        start();
        dragStick(75, 0);
        Location spoofed = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

        shadowOf(locationManager).simulateLocation(location(LocationManager.GPS_PROVIDER, 10.0, 10.0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(spoofed.getLatitude(), locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER).getLatitude(), 1e-9);
    }

    @Test
    public void notificationTapHidesAndShowsTheJoystickAndStopRemovesIt() throws Exception {
        start();
        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);

        notification.contentIntent.send();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertEquals(0, windows().size());

        notification.contentIntent.send();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
        assertEquals(2, windows().size());

        service.destroy();
        assertEquals(0, windows().size());
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void startJoyBroadcastStartsJoyServiceWhichStopsUntilTheAppIsOpened() {
        // as LocationSpoof sends it
        app.sendBroadcast(new Intent("com.example.pokemon.START_JOY").setComponent(new ComponentName(app, JoyBroadcast.class)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(JoyService.class.getName(), started.getComponent().getClassName());

        service = Robolectric.buildService(JoyService.class, started).create().startCommand(0, 1);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertEquals(0, windows().size());
    }
}
