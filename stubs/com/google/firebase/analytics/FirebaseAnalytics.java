/*
 * Stand-in for Firebase Analytics: Google's analytics service can't be reached here and the
 * served SDK needs the product's own Firebase project. Nothing is recorded.
 */
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }
}
