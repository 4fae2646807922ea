package com.facebook.ads;

import android.content.Context;

/** Stand-in for the ad network SDK, which is not served here: it serves no ad. */
public class AudienceNetworkAds {

    /**
     * Empty here; the SDK's initialize sets up the ad network.
     */
    public static void initialize(Context context) {
    }
}
