/*
 * Socket variant that routes the three library callbacks through interceptors: each override wraps
 * the call to the base implementation in a MethodExecution and runs it through a
 * MethodInterceptorChain with the matching interceptor. The state changes and events of Socket
 * therefore happen when and where that interceptor invokes the execution, rather than directly in
 * the library's callback.
 */
package com.velnodex.client;

import com.koushikdutta.async.http.WebSocket;

import org.androidtransfuse.aop.MethodInterceptorChain;
import org.androidtransfuse.aop.UIThreadMethodInterceptor;
import org.androidtransfuse.event.EventManager;

import java.lang.reflect.Method;

/**
 * Passes each socket callback with its own executor (connect, message, error) to a
 * MethodInterceptorChain before the base class handles it.
 */
public class ThreadedSocketConnection extends Socket {

    private UIThreadMethodInterceptor connectExecutor;
    private UIThreadMethodInterceptor messageExecutor;
    private UIThreadMethodInterceptor errorExecutor;

    public ThreadedSocketConnection(EventManager eventManager, UIThreadMethodInterceptor connectExecutor, UIThreadMethodInterceptor messageExecutor, UIThreadMethodInterceptor errorExecutor) {
        super(eventManager);
        this.connectExecutor = connectExecutor;
        this.messageExecutor = messageExecutor;
        this.errorExecutor = errorExecutor;
    }


    /**
     * Parameters are final so the anonymous execution can capture them; the same values are also
     * passed to invoke as the argument array the interceptor sees.
     */
    @Override
    void onConnectionResult(final Exception ex, final WebSocket socket) {
        new MethodInterceptorChain(new MethodInterceptorChain.MethodExecution() {
            @Override
            public Method getMethod() {
                // Inside the anonymous class, getEnclosingMethod yields the method that declares
                // it, here onConnectionResult, which the chain reports to the interceptor.
                return getClass().getEnclosingMethod();
            }

            @Override
            public Object invoke() {
                // The qualified super call reaches Socket's own handling; calling
                // onConnectionResult unqualified here would recurse into this override.
                ThreadedSocketConnection.super.onConnectionResult(ex, socket);
                return null;
            }
        }, this, connectExecutor).invoke(new Object[]{ex, socket});
    }

    @Override
    void onMessage(final String message) {
        new MethodInterceptorChain(new MethodInterceptorChain.MethodExecution() {
            @Override
            public Method getMethod() {
                return getClass().getEnclosingMethod();
            }

            @Override
            public Object invoke() {
                // Runs Socket.onMessage, which logs the frame and publishes a SocketStringEvent,
                // once the message interceptor proceeds.
                ThreadedSocketConnection.super.onMessage(message);
                return null;
            }
        }, this, messageExecutor).invoke(new Object[]{message});
    }

    @Override
    void onSocketError(final Exception ex) {
        new MethodInterceptorChain(new MethodInterceptorChain.MethodExecution() {
            @Override
            public Method getMethod() {
                return getClass().getEnclosingMethod();
            }

            @Override
            public Object invoke() {
                // Runs Socket.onSocketError under the error interceptor, so clearing the socket
                // and announcing DISCONNECTED happen wherever that interceptor runs it.
                ThreadedSocketConnection.super.onSocketError(ex);
                return null;
            }
        }, this, errorExecutor).invoke(new Object[]{ex});
    }
}
