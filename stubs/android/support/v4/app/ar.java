package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's NavUtils, handing on to the framework: a(activity) goes up
 * to the parent activity that the manifest names.
 */
public final class ar {
    private ar() {
    }

    public static void a(Activity activity) {
        activity.navigateUpTo(activity.getParentActivityIntent());
    }
}
