package com.evdarix.mlks.utils;

/**
 * FIREBASE_TOKEN is null until something assigns it, so readers must allow for null.
 */
public final class KSActionsUtils {

    /** The push token of this install, once it is known. */
    public static String FIREBASE_TOKEN;

    private KSActionsUtils() {
    }
}
