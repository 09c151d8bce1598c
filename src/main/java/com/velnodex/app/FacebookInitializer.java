/*
 * Sets up the Facebook SDK when init() is called, and the application field must be assigned first
 * because sdkInitialize uses it. It logs the app signature, SDK version and app id under tag "FB".
 * It then creates a CallbackManager and registers this object as the login callback on the shared
 * LoginManager.
 */
package com.velnodex.app;

import android.app.Application;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.velnodex.client.SessionManager;

import javax.inject.Singleton;

@Singleton
public class FacebookInitializer implements FacebookCallback<Object> {
    LoginManager loginManager;
    CallbackManager callbackManager;
    SessionManager session;
    Application application;

    public void init() {
        FacebookSdk.sdkInitialize(application);
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        Log.d("FB", FacebookSdk.getApplicationSignature(this.application) + "   "  + FacebookSdk.getSdkVersion() + " " + FacebookSdk.getApplicationId());
        loginManager = LoginManager.getInstance();
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }
}
