/*
 * Stand-in for Google Mobile Ads (no ad service can be reached here): the error of a load that
 * never succeeds.
 */
package com.google.android.gms.ads;

public class LoadAdError {
}
