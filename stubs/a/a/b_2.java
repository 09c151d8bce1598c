package a.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for javax.inject.Singleton under its shortened name; it also names the singleton scope
 * in b.a.e.g.
 */
@javax.inject.Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface b_2 {
}
