package b.a;

import b.a.e.g;

/**
 * Stand-in for Transfuse's generated scopes holder: one static set of scopes for the process.
 */
public final class c_2 {
    private static g scopes;

    private c_2() {
    }

    public static synchronized g a() {
        if (scopes == null) {
            scopes = new g();
        }
        return scopes;
    }
}
