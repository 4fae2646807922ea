package com.facebook.ads;

/** Stand-in for the ad network SDK's AdError: the stand-in has only "no fill". */
public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");
    /**
     * Only a message here; the SDK's AdError also carries an error code.
     */
    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
