package com.velnodex;

import a.a.b_2;

import android.app.Application;
import android.content.Context;

import b.a.c_2;
import b.a.e.a_2;
import b.a.e.c;
import b.a.e.e;
import b.a.e.f;
import b.a.e.g;

import com.velnodex.app.FacebookInitializer;
import com.velnodex.app.FacebookInitializerProvider;
import com.velnodex.app.VkInitializer;
import com.velnodex.app.VkInitializerProvider;

public class VelnoDexApplication extends Application {
    private ChatStarter chatStarter;

    @Override
    public void onCreate() {
        super.onCreate();
        //Initialize all components
        g componentLoader = c_2.a();
        a_2 reg = (a_2) componentLoader.a(c.class);

        // This instance is registered under both the Application and the Context key, before
        // either provider is built from componentLoader.
        reg.a(f.a(Application.class, "android.app.Application"), this);
        reg.a(f.a(Context.class, "android.content.Context"), this);

        FacebookInitializerProvider fbProvider = new FacebookInitializerProvider(componentLoader);
        e provider = componentLoader.a(b_2.class);
        FacebookInitializer fbModule = provider.a(f.a(FacebookInitializer.class, "com.velnodex.util.FB"), fbProvider);

        VkInitializerProvider vkProvider = new VkInitializerProvider(componentLoader);
        VkInitializer vkModule = provider.a(f.a(VkInitializer.class, "com.velnodex.util.VK"), vkProvider);

        // Both modules are assigned before start(), which dereferences them and initialises VK
        // before Facebook.
        chatStarter = new ChatStarter();
        chatStarter.fbModule = fbModule;
        chatStarter.vkModule = vkModule;
        // Starting the chat
        chatStarter.start();
    }
}
