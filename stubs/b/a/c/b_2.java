package b.a.c;

import org.androidtransfuse.event.EventManager;

/**
 * Stand-in for Transfuse's EventManager provider under its shortened name.
 */
public class b_2 implements a.a.a_2 {
    public b_2(b.a.e.g scopes) {
    }

    @Override
    public Object b() {
        return new EventManager();
    }
}
