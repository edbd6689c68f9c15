/*
 * Replacement for the Animatoo library (not served): plays the screen transition with the
 * platform's own animations.
 */
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;

public class Animatoo {

    public static void animateZoom(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void animateSlideLeft(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
