package b.a.b;

import org.androidtransfuse.aop.MethodInterceptorChain;

import java.lang.reflect.Method;

/**
 * Stand-in for Transfuse's MethodExecution under its shortened name: a() runs the method.
 */
public interface c extends MethodInterceptorChain.MethodExecution {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }

    @Override
    default Method getMethod() throws Exception {
        return getClass().getEnclosingMethod();
    }
}
