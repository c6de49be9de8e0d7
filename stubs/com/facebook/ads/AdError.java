package com.facebook.ads;

/**
 * Stand-in (stubs/) for Audience Network's load error.
 */
public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
