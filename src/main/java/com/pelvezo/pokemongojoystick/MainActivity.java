package com.pelvezo.pokemongojoystick;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSharedPreferences("boolean", MODE_PRIVATE).edit().putBoolean("enabled", true).apply();
        startService(new Intent(this, JoyService.class));

        // JoyService shows or hides the joystick on the extra "notif"
        Intent toggle = new Intent(this, JoyService.class).putExtra("notif", true);
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Tap to show or hide the joystick")
                .setContentIntent(PendingIntent.getService(this, 0, toggle, 0))
                .build();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, notification);
        finish();
    }
}
