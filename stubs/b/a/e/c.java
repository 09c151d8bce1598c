package b.a.e;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for Transfuse's ApplicationScopeQualifier under its shortened name.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface c {
}
