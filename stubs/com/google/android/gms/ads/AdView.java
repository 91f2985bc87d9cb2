/*
 * Stand-in for the ad service's banner view (com.google.android.gms.ads), which no
 * registry here serves. It is a plain View that layouts can inflate; it loads no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("AdView", "stand-in: no ad loaded");
    }

    public void destroy() {
    }
}
