package b.a.b;

import android.os.Handler;

import org.androidtransfuse.aop.UIThreadMethodInterceptor;

/**
 * Stand-in for Transfuse's UIThreadMethodInterceptor under its shortened name: the call runs later
 * on the Handler's thread.
 */
public class f extends UIThreadMethodInterceptor {
    public f(Handler handler) {
        super(handler);
    }
}
