/*
 * Stand-in for Google Mobile Ads (no ad service can be reached here): the status handed to
 * OnInitializationCompleteListener.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
