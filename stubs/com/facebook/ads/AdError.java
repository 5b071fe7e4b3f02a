/*
 * Stand-in for the Audience Network ad SDK (not served by the registries): a plain replacement with
 * only the members the app calls. Init reports success; a load hands a local ad to the app's
 * listener so its own binding code runs. No network.
 */
package com.facebook.ads;

public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
