/*
 * Callback pair a Request can carry: one method for a successful Response and one for an
 * ErrorMessage.
 */
package com.velnodex.protocol;

import com.velnodex.protocol.message.ErrorMessage;
import com.velnodex.protocol.message.Response;

public interface MessageListener {
    public void onResponse(Response response);

    public void onError(ErrorMessage error);
}
