package com.google.android.gms.ads.doubleclick;

/**
 * Stand-in (stubs/) for Google Mobile Ads' Ad Manager request: it carries nothing.
 */
public class PublisherAdRequest {

    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
