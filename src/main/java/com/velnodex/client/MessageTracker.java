package com.velnodex.client;

import android.util.SparseArray;

import com.velnodex.protocol.MessageListener;
import com.velnodex.protocol.message.ErrorMessage;
import com.velnodex.protocol.message.Request;
import com.velnodex.protocol.message.Response;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds reply listeners keyed by request id, plus requests waiting for the session to become
 * active.
 */
public class MessageTracker {

    private final SparseArray<MessageListener> callbacks = new SparseArray<>();
    private final LinkedList<Request> pendingQueue = new LinkedList<>();

    /**
     * Register a (request) message for tracking. If the id is positive and a
     * listener is set, the listener is added to the map. Unless acknowledged
     * is true, the message is also queued as pending.
     */
    void track(Request m, boolean acknowledged) {
        int id = m.getId();
        MessageListener cb = m.getListener();
        // Ids of zero or less are never mapped, so replies to them reach no listener. A repeated
        // id replaces the earlier listener.
        if (id > 0 && cb != null) {
            callbacks.put(id, cb);
        }
        if (!acknowledged) {
            pendingQueue.add(m);
        }
    }

    List<Request> drainPending() {
        // Copies before clearing, so the caller's list is not affected by later track calls.
        List<Request> result = new ArrayList<>(pendingQueue);
        pendingQueue.clear();
        return result;
    }

    void clear() {
        // Notify outstanding callbacks
        int len = callbacks.size();
        for (int i=0; i<len; i++) {
            MessageListener cb = callbacks.valueAt(i);
            // A null argument marks a local teardown rather than a server error, so listeners must
            // accept null.
            cb.onError(null);
        }
        callbacks.clear();
        // Clear pending messages
        pendingQueue.clear();
    }

    void dispatchResponse(Response message) {
        int id = message.getId();
        MessageListener listener = callbacks.get(id);
        // Removed before the call, so each listener fires at most once even if a duplicate reply
        // arrives.
        callbacks.delete(id);
        if (listener != null) {
            listener.onResponse(message);
        }
    }

    void dispatchFailure(ErrorMessage message) {
        int id = message.getId();
        MessageListener listener = callbacks.get(id);
        callbacks.delete(id);
        if (listener != null) {
            listener.onError(message);
        }
    }

}
