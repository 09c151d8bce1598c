package b.a;

import android.os.Handler;

import org.androidtransfuse.APIModule;

/**
 * Stand-in for Transfuse's APIModule under its shortened name: a() is the main looper's Handler.
 */
public class a_2 extends APIModule {
    public Handler a() {
        return getHandler();
    }
}
