/*
 * On application start, wires the chat's two initializers by hand through Transfuse scopes and
 * then launches the chat. It seeds the application scope with this instance, then asks the
 * singleton scope for the Facebook and VK initializers, each keyed by type and name and given its
 * provider. Both are stored in a new ChatStarter before start is called.
 */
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
        Scopes scopes = ScopesUtil.getInstance();
        // The cast assumes that the scope registered under ApplicationScopeQualifier is an
        // ApplicationScope, or it throws ClassCastException.
        ApplicationScope applicationScope = (ApplicationScope) scopes.getScope(ApplicationScope.ApplicationScopeQualifier.class);

        // This instance is registered under both the Application and the Context key, before
        // either provider is built from scopes.
        applicationScope.seed(ScopeKey.get(Application.class, "android.app.Application"), this);
        applicationScope.seed(ScopeKey.get(Context.class, "android.content.Context"), this);

        FacebookInitializerProvider fbProvider = new FacebookInitializerProvider(scopes);
        Scope singletonScope = scopes.getScope(Singleton.class);
        // The key pairs the type with a name string, and the provider is passed in case the scope
        // holds no object for that key.
        FacebookInitializer fbModule = singletonScope.getScopedObject(ScopeKey.get(FacebookInitializer.class, "com.velnodex.util.FB"), fbProvider);

        VkInitializerProvider vkProvider = new VkInitializerProvider(scopes);
        VkInitializer vkModule = singletonScope.getScopedObject(ScopeKey.get(VkInitializer.class, "com.velnodex.util.VK"), vkProvider);

        // Both fields are set before start, which dereferences each of them.
        chatStarter = new ChatStarter();
        chatStarter.fbModule = fbModule;
        chatStarter.vkModule = vkModule;
        // Starting the chat
        chatStarter.start();
    }
}
