package com.ironsource.mediationsdk.logger;

/**
 * Stand-in (stubs/) for IronSource's error.
 */
public class IronSourceError {

    /**
     * Only a message is kept here, while IronSource's error also carries an error code.
     */
    private final String errorMessage;

    public IronSourceError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
