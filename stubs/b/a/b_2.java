package b.a;

/**
 * Stand-in for Transfuse's APIModule provider under its shortened name.
 */
public class b_2 implements a.a.a_2 {
    public b_2(b.a.e.g scopes) {
    }

    @Override
    public Object b() {
        return new a_2();
    }
}
