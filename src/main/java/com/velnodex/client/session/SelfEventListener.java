/*
 * Keeps SelfUser current from the message stream. A successful AuthResult loads the own user's
 * data and then asks for recent conversations. A UserUpdate for the own id applies its changes.
 * The order after login matters, since requestRecent reads self.user, which updateFromJson sets
 * from the "id" key.
 */
package com.velnodex.client.session;

import android.text.TextUtils;

import com.velnodex.client.MessageEvent;
import com.velnodex.protocol.auth.AuthResult;
import com.velnodex.protocol.message.Message;
import com.velnodex.user.UserUpdate;

import org.androidtransfuse.event.EventObserver;

class SelfEventListener implements EventObserver<MessageEvent> {
    final SelfUser self;

    SelfEventListener(SelfUser self) {
        this.self = self;
    }

    @Override
    public void trigger(MessageEvent event) {
        Message message = event.getMessage();
        if (message instanceof AuthResult && ((AuthResult) message).isSuccess()) {
            AuthResult authResult = (AuthResult) message;
            this.self.updateFromJson(authResult.getUser());
            this.self.requestRecent();
        } else if (message instanceof UserUpdate) {
            UserUpdate userUpdate = (UserUpdate) message;

            // Updates for other users are skipped here; self.user is read, so it must already be
            // set.
            if (TextUtils.equals(userUpdate.getId(), self.user.id)) {
                this.self.updateFromJson(userUpdate.getChanges());
            }
        }
    }
}
