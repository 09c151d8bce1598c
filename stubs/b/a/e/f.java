package b.a.e;

import org.androidtransfuse.scope.ScopeKey;

/**
 * Stand-in for Transfuse's ScopeKey under its shortened name; keys with the same name are equal.
 */
public final class f<T> {
    final ScopeKey<T> key;

    private f(ScopeKey<T> key) {
        this.key = key;
    }

    public static <T> f<T> a(Class<T> type, String name) {
        return new f<>(ScopeKey.get(type, name));
    }
}
