package com.facebook.ads;

/** Stand-in for the ad network SDK's Ad: an ad unit. */
public interface Ad {
}
