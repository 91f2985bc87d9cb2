package com.pelvezo.pokemongojoystick;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.quavolia.analogsticklib.AnalogStick;
import com.quavolia.analogsticklib.OnAnalogMoveListener;
import com.quavolia.analogsticklib.Quadrant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class JoyService extends Service implements LocationListener {

    private AnalogStick analogStick;
    View stickView;
    Boolean visibility = true;
    LocationManager mlocationManager;
    Double latitude = 0.0;
    Double longitude = 0.0;
    double changelat;
    double changelng;
    private AdView mAdView;
    private TextView tv;
    static int speedSetting = 5;
    View adView;
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 5;
    private static final long MIN_TIME_BW_UPDATES = 600;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts the service
        boolean clicked = intent != null && intent.getBooleanExtra("notif",false);
        if(clicked) {
            if (visibility) {
                ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(stickView);
                ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(adView);
                visibility = false;
            } else {
                WindowManager.LayoutParams params2 = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSPARENT);
                params2.gravity = Gravity.TOP | Gravity.LEFT;
                WindowManager wm2 = ((WindowManager) getSystemService(WINDOW_SERVICE));
                wm2.addView(adView, params2);

                WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                WindowManager wm = ((WindowManager) getSystemService(WINDOW_SERVICE));
                wm.addView(stickView,params);
                visibility = true;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences pref = getApplicationContext().getSharedPreferences("boolean",MODE_PRIVATE);
        if(!pref.getBoolean("enabled",false)) {
            stopSelf();
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        stickView = inflater.inflate(R.layout.stick_view, null);
        adView = inflater.inflate(R.layout.ad_view_banner, null);

        analogStick = stickView.findViewById(R.id.analog_stick);
        mAdView = adView.findViewById(R.id.adView1);
        mlocationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        mlocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                MIN_TIME_BW_UPDATES,
                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

        WindowManager.LayoutParams params2 = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSPARENT);
        params2.gravity = Gravity.TOP | Gravity.LEFT;
        WindowManager wm2 = ((WindowManager) getSystemService(WINDOW_SERVICE));
        wm2.addView(adView, params2);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        WindowManager wm = ((WindowManager) getSystemService(WINDOW_SERVICE));

        stickView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                analogStick.onTouchEvent(event);

                return true;
            }
        });

        adView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                mAdView.onTouchEvent(event);

                return true;
            }
        });


        wm.addView(stickView,params);

        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        msg = new Message();
                        handler.sendMessage(msg);
                    }
                }).start();

        analogStick.setMaxYValue(10);
        analogStick.setMaxXValue(10);

        analogStick.setOnAnalogMoveListner(new OnAnalogMoveListener() {

            @Override
            public void onAnalogMovedGetQuadrant(Quadrant quadrant) {
            }

            @Override
            public void onAnalogMovedScaledY(float scaledY) {

            }

            @Override
            public void onAnalogMovedScaledX(float scaledX) {

            }

            @Override
            public void onAnalogMove(float x, float y) {

            }

            @Override
            public void onAnalogMovedGetAngle(float angle) {
                if (angle >= 180) {
                    angle = angle - 180;
                    changelat = Math.sin(Math.toRadians(angle));
                    changelng = -Math.cos(Math.toRadians(angle));
                } else {
                    changelat = -Math.sin(Math.toRadians(angle));
                    changelng = Math.cos(Math.toRadians(angle));
                }
                if (latitude == 0.0 && longitude == 0.0) {
                    getRecentLoc();
                    if (latitude == 0.0 && longitude == 0.0) {
                        Toast.makeText(getBaseContext(), "Failed to get location. Try moving the joystick.", Toast.LENGTH_SHORT).show();
                        return;
                    } else Toast.makeText(getBaseContext(), "Location fixed!", Toast.LENGTH_SHORT).show();
                }
                latitude = latitude + (changelat * speedSetting) / 111111.0;
                longitude = longitude + (changelng * speedSetting) / (111111.0 * Math.cos(Math.toRadians(latitude)));
                Location loc = new Location(LocationManager.GPS_PROVIDER);
                loc.setLatitude(latitude);
                loc.setLongitude(longitude);
                loc.setAccuracy(16);
                loc.setAltitude(0.0);
                loc.setSpeed(10.0f);
                loc.setTime(System.currentTimeMillis());
                loc.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                loc.setBearing(0.0f);
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                try {
                    try {
                        locationManager.addTestProvider(LocationManager.GPS_PROVIDER, true, true, true, false, true, true, true, Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
                    } catch (IllegalArgumentException e) {
                        // added on an earlier update: set its location again
                    }
                    locationManager.setTestProviderEnabled(LocationManager.GPS_PROVIDER, true);
                    locationManager.setTestProviderLocation(LocationManager.GPS_PROVIDER, loc);
                } catch (SecurityException e) {
                    e.printStackTrace();
                    Toast t = Toast.makeText(getBaseContext(), "Enable:Settings -> Developer options -> Allow mock locations", Toast.LENGTH_LONG);
                    t.show();
                }
                locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                try {
                    Thread.sleep(200);
                    if (Thread.currentThread().isInterrupted()) throw new InterruptedException("");
                }
                catch (InterruptedException e) {
                }
            }
        });
    }

Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message message) {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return false;
    }
});
    Message msg = new Message();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mAdView != null){
            mAdView.destroy();
        }
        if(mlocationManager != null){
            mlocationManager.removeUpdates(this);
        }
        handler.removeCallbacksAndMessages(null);
        if(visibility && stickView != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(stickView);
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(adView);
            stickView = null;
            adView = null;
        }
    }
    void getRecentLoc() {

        try {
            mlocationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);

            // getting GPS status
            Boolean isGPSEnabled = mlocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            Boolean isNetworkEnabled = mlocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            Location location=null;
            if (!isGPSEnabled && !isNetworkEnabled) {

            } else {
                if (isNetworkEnabled) {
                    mlocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    Log.d("Network", "Network Enabled");
                    if (mlocationManager != null) {
                        location = mlocationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }
                if (isGPSEnabled&&location==null) {
                    mlocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    Log.d("GPS", "GPS Enabled");
                    if (mlocationManager != null) {
                        location = mlocationManager
                                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if(latitude!=0.0 && longitude !=0.0) {


            Location loc = new Location(LocationManager.GPS_PROVIDER);
            loc.setLatitude(latitude);
            loc.setLongitude(longitude);
            loc.setAccuracy(16);
            loc.setAltitude(0.0);
            loc.setSpeed(10.0f);
            loc.setTime(System.currentTimeMillis());
            loc.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            loc.setBearing(0.0f);
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            try {
                try {
                    locationManager.addTestProvider(LocationManager.GPS_PROVIDER, true, true, true, false, true, true, true, Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
                } catch (IllegalArgumentException e) {
                    // added on an earlier update: set its location again
                }
                locationManager.setTestProviderEnabled(LocationManager.GPS_PROVIDER, true);
                locationManager.setTestProviderLocation(LocationManager.GPS_PROVIDER, loc);
            } catch (SecurityException e) {
                e.printStackTrace();
                Toast t = Toast.makeText(getBaseContext(), "Enable:Settings -> Developer options -> Allow mock locations", Toast.LENGTH_LONG);
                t.show();
            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
