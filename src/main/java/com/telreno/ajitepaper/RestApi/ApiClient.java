package com.telreno.ajitepaper.RestApi;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the edition server. The server's address is the system property
 * "ajitepaper.baseurl", by default the edition server on this machine.
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "ajitepaper.baseurl";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                // Replies are handed to the callbacks on the main thread, as the views need.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
