package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the support library's NavUtils, handing on to the framework: a(activity) goes up
 * to the parent activity that the manifest names, and starts it when it is not in the task.
 */
public final class ar {
    private ar() {
    }

    public static void a(Activity activity) {
        Intent up = activity.getParentActivityIntent();
        if (!activity.navigateUpTo(up)) {
            activity.startActivity(up);
        }
    }
}
