package com.velnodex;

import android.app.Application;
import android.content.Context;

import com.velnodex.app.FacebookInitializer;
import com.velnodex.app.FacebookInitializerProvider;
import com.velnodex.app.VkInitializer;
import com.velnodex.app.VkInitializerProvider;

import org.androidtransfuse.scope.ApplicationScope;
import org.androidtransfuse.scope.Scope;
import org.androidtransfuse.scope.ScopeKey;
import org.androidtransfuse.scope.Scopes;
import org.androidtransfuse.scope.ScopesUtil;

import javax.inject.Singleton;

public class VelnoDexApplication extends Application {
    private ChatStarter chatStarter;

    @Override
    public void onCreate() {
        super.onCreate();
        //Initialize all components
        Scopes componentLoader = ScopesUtil.getInstance();
        ApplicationScope reg = (ApplicationScope) componentLoader.getScope(ApplicationScope.ApplicationScopeQualifier.class);

        // This instance is registered under both the Application and the Context key, before
        // either provider is built from componentLoader.
        reg.seed(ScopeKey.get(Application.class, "android.app.Application"), this);
        reg.seed(ScopeKey.get(Context.class, "android.content.Context"), this);

        FacebookInitializerProvider fbProvider = new FacebookInitializerProvider(componentLoader);
        Scope provider = componentLoader.getScope(Singleton.class);
        FacebookInitializer fbModule = provider.getScopedObject(ScopeKey.get(FacebookInitializer.class, "com.velnodex.util.FB"), fbProvider);

        VkInitializerProvider vkProvider = new VkInitializerProvider(componentLoader);
        VkInitializer vkModule = provider.getScopedObject(ScopeKey.get(VkInitializer.class, "com.velnodex.util.VK"), vkProvider);

        // Both modules are assigned before start(), which dereferences them and initialises VK
        // before Facebook.
        chatStarter = new ChatStarter();
        chatStarter.fbModule = fbModule;
        chatStarter.vkModule = vkModule;
        // Starting the chat
        chatStarter.start();
    }
}
