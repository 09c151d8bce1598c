/*
 * Tears down the allowance whenever the client's state is anything but ACTIVE, dismissing the
 * Cookie and cancelling its alarm.
 */
package com.velnodex.client.session;

import com.velnodex.client.ClientState;
import com.velnodex.client.StateEvent;

import org.androidtransfuse.event.EventObserver;

class SelfStatusListener implements EventObserver<StateEvent> {
    final SelfUser self;

    SelfStatusListener(SelfUser self) {
        this.self = self;
    }

    @Override
    public void trigger(StateEvent status) {
        if (status.getState() != ClientState.ACTIVE) {
            self.allowance.destroy();
        }
    }
}
