package com.facebook.ads;

/** Stand-in for the ad network SDK's AdSize: a banner's height in dp. */
public class AdSize {
    /**
     * Only this size exists here; the SDK also has BANNER_HEIGHT_90 and RECTANGLE_HEIGHT_250.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
