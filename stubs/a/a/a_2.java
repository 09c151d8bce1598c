package a.a;

/**
 * Stand-in for javax.inject.Provider under its shortened name: the app's providers write b(), and
 * Transfuse's scopes call get().
 */
public interface a_2 extends javax.inject.Provider<Object> {
    Object b();

    @Override
    default Object get() {
        return b();
    }
}
