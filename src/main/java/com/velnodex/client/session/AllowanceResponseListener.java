/*
 * Handles the server's reply to an allowance claim sent from AllowanceManager.onCookieTapped; on
 * success it stores the returned modifier in the manager and shows it in a CookieCount.
 */
package com.velnodex.client.session;

import com.velnodex.protocol.MessageListener;
import com.velnodex.protocol.message.ErrorMessage;
import com.velnodex.protocol.message.Response;
import com.velnodex.user.UserAllowanceResponse;
import com.velnodex.ui.allowance.CookieCount;

class AllowanceResponseListener implements MessageListener {
    final AllowanceManager manager;

    AllowanceResponseListener(AllowanceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Response response) {
        // The cast assumes the claim's reply is a UserAllowanceResponse.
        UserAllowanceResponse allowanceResponse = (UserAllowanceResponse) response;
        if (allowanceResponse.getSuccess()) {
            CookieCount cc = new CookieCount(this.manager.context);
            this.manager.modifier = allowanceResponse.getModifier();
            cc.show(this.manager.modifier);
        }
    }

    /**
     * Errors are ignored, so the modifier keeps its previous value.
     */
    @Override
    public void onError(ErrorMessage error) {
    }
}
