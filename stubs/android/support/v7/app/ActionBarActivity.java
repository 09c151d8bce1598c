package android.support.v7.app;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

/**
 * Stand-in for the appcompat ActionBarActivity, handing on to the framework's Activity: f() is the
 * fragment manager, g() the action bar.
 */
public class ActionBarActivity extends Activity {

    public Fragments f() {
        return new Fragments();
    }

    public Bar g() {
        return new Bar();
    }

    /** The framework's FragmentManager: a() begins a transaction. */
    public class Fragments {
        public Transaction a() {
            return new Transaction(getFragmentManager().beginTransaction());
        }
    }

    /** The framework's FragmentTransaction: a(id, fragment) adds, a() commits. */
    public static class Transaction {
        private final FragmentTransaction transaction;

        Transaction(FragmentTransaction transaction) {
            this.transaction = transaction;
        }

        public Transaction a(int containerId, Fragment fragment) {
            transaction.add(containerId, fragment);
            return this;
        }

        public int a() {
            return transaction.commit();
        }
    }

    /** The framework's ActionBar: a(true) shows the home arrow. */
    public class Bar {
        public void a(boolean showHomeAsUp) {
            getActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }
}
