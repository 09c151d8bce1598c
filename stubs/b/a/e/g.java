package b.a.e;

import org.androidtransfuse.scope.ConcurrentDoubleLockingScope;
import org.androidtransfuse.scope.Scopes;

import java.lang.annotation.Annotation;

/**
 * Stand-in for Transfuse's Scopes under its shortened name: the application scope (qualifier
 * b.a.e.c) and the singleton scope (a.a.b_2), kept in Transfuse's own Scopes.
 */
public class g {
    private final Scopes scopes = new Scopes()
            .addScope(c.class, new a_2())
            .addScope(a.a.b_2.class, new Singleton());

    public e a(Class<? extends Annotation> scopeAnnotation) {
        return (e) scopes.getScope(scopeAnnotation);
    }

    private static class Singleton extends ConcurrentDoubleLockingScope implements e {
    }
}
