package com.pelvezo.pokemongojoystick;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JoyBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context ctx, Intent broadcast) {
        Intent intent = new Intent(ctx, JoyService.class);
        ctx.startService(intent);
    }

}
