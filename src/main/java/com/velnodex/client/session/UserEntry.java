/*
 * Recent-list entry for a user; its text is the user's name, followed by the unread count in
 * brackets when above zero, as in "name (2)".
 */
package com.velnodex.client.session;

public class UserEntry extends RecentEntry {
    public final User user;

    public UserEntry(ConversationList owner, User user) {
        super(owner);
        this.user = user;
    }

    @Override
    public String toString() {
        return (this.user.name != null ? this.user.name : "") +
                (this.user.unreadCount > 0 ? (" (" + this.user.unreadCount + ")") : "");
    }
}
