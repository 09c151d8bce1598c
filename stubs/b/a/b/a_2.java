package b.a.b;

import org.androidtransfuse.aop.MethodInterceptorChain;

/**
 * Stand-in for Transfuse's MethodInterceptorChain under its shortened name: a(arguments) is
 * invoke.
 */
public class a_2 extends MethodInterceptorChain {
    public a_2(c execution, Object target, f... interceptors) {
        super(execution, target, interceptors);
    }

    public Object a(Object[] arguments) {
        return invoke(arguments);
    }
}
