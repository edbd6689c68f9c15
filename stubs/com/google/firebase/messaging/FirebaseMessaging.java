/*
 * Stand-in for Firebase Messaging: Google's push service can't be reached here and the served SDK
 * needs the product's own Firebase project, so a topic subscription fails.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forException(new IOException("No push service to subscribe " + topic + " on"));
    }
}
