package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's entry point (a sign-in service, not rebuilt): it keeps the
 * application context and id that the app hands it, and signs nobody in.
 */
public final class FacebookSdk {
    private static Context context;
    private static String applicationId;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context applicationContext) {
        context = applicationContext.getApplicationContext();
    }

    public static synchronized void setApplicationId(String id) {
        applicationId = id;
    }

    public static synchronized String getApplicationId() {
        return applicationId;
    }

    /** The stand-in has no signing certificate to report. */
    public static String getApplicationSignature(Context applicationContext) {
        return null;
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    public static synchronized Context getApplicationContext() {
        return context;
    }
}
