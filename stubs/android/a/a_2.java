package android.a;

/**
 * Stand-in for Transfuse's Application provider under its shortened name. The Application is
 * seeded into the application scope by VelnoDexApplication.onCreate; before that there is none.
 */
public class a_2 implements a.a.a_2 {
    public a_2(b.a.e.g scopes) {
    }

    @Override
    public Object b() {
        throw new IllegalStateException("The Application has not been seeded into its scope");
    }
}
