package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's entry point (a sign-in service, not rebuilt): it keeps the
 * application context and id that the app hands it, and signs nobody in.
 */
public final class y {
    private static Context context;
    private static String applicationId;

    private y() {
    }

    public static synchronized void a(Context applicationContext) {
        context = applicationContext.getApplicationContext();
    }

    public static synchronized void a(String id) {
        applicationId = id;
    }

    public static synchronized String a() {
        return applicationId;
    }

    /** The stand-in has no signing certificate to report. */
    public static String d(Context applicationContext) {
        return null;
    }

    public static String h() {
        return "stand-in";
    }

    public static synchronized Context context() {
        return context;
    }
}
