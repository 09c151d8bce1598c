package b.a.e;

import org.androidtransfuse.scope.ApplicationScope;

/**
 * Stand-in for Transfuse's ApplicationScope under its shortened name: a(key, value) seeds it.
 */
public class a_2 extends ApplicationScope implements e {
    public void a(f<?> key, Object value) {
        seed(key.key, value);
    }
}
