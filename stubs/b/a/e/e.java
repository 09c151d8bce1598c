package b.a.e;

import org.androidtransfuse.scope.Scope;

import javax.inject.Provider;

/**
 * Stand-in for Transfuse's Scope under its shortened name: a(key, provider) is getScopedObject.
 */
public interface e extends Scope {
    @SuppressWarnings("unchecked")
    default <T> T a(f<T> key, a.a.a_2 provider) {
        return getScopedObject(key.key, (Provider<T>) (Provider<?>) provider);
    }
}
