package com.facebook.ads;

/**
 * Stand-in (stubs/) for Audience Network's common ad type.
 */
public interface Ad {
}
