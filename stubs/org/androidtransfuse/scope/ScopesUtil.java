package org.androidtransfuse.scope;

import javax.inject.Singleton;

/**
 * Stand-in for the scopes holder that Transfuse generates: one static set of scopes for the
 * process, the application scope and the singleton scope.
 */
public final class ScopesUtil {
    private static Scopes scopes;

    private ScopesUtil() {
    }

    public static synchronized Scopes getInstance() {
        if (scopes == null) {
            scopes = new Scopes()
                    .addScope(ApplicationScope.ApplicationScopeQualifier.class, new ApplicationScope())
                    .addScope(Singleton.class, new ConcurrentDoubleLockingScope());
        }
        return scopes;
    }
}
