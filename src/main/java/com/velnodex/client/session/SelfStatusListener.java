package com.velnodex.client.session;

import com.velnodex.client.ClientState;
import com.velnodex.client.StateEvent;

class SelfStatusListener implements b.a.c.g<StateEvent> {
    final SelfUser self;

    SelfStatusListener(SelfUser self) {
        this.self = self;
    }

    @Override
    public void a(StateEvent status) {
        if (status.getState() != ClientState.ACTIVE) {
            self.allowance.destroy();
        }
    }
}
