package com.velnodex.app;

import android.app.Application;
import android.util.Log;

import com.facebook.login.r;
import com.facebook.n;
import com.facebook.o;
import com.facebook.q;
import com.facebook.y;
import com.velnodex.client.SessionManager;

import javax.inject.Singleton;

@Singleton
public class FacebookInitializer implements q<Object> {
    r loginManager;
    n callbackManager;
    SessionManager session;
    Application application;

    /**
     * application must be assigned before this runs, as FacebookInitializerProvider does; init
     * itself has no null check.
     */
    public void init() {
        y.a(application);
        y.a("YOUR_FACEBOOK_APP_ID");
        Log.d("FB", y.d(this.application) + "   "  + y.h() + " " + y.a());
        loginManager = r.a();
        callbackManager = o.a();
        r.a().a(callbackManager, this);
    }
}
