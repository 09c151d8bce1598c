package b.a.d;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Stand-in for Transfuse's ActivityMenuComponent under its shortened name.
 */
public interface a_2 {
    boolean a(Menu menu);

    boolean b(Menu menu);

    boolean a(MenuItem item);

    void c(Menu menu);

    boolean a(int featureId, Menu menu);
}
