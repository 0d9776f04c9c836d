package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads set-up; there is nothing to set up here. */
public class MobileAds {
    public static void initialize(Context context) {
    }
}
