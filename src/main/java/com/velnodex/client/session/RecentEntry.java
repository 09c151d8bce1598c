/*
 * Base of a recent-conversation entry; its natural order puts the larger lastTime first, which the
 * sort in ConversationList relies on.
 */
package com.velnodex.client.session;

public class RecentEntry implements Comparable {
    final ConversationList owner;
    public long lastTime;

    public RecentEntry(ConversationList owner) {
        this.owner = owner;
    }

    @Override
    public int compareTo(Object another) {
        // Comparing with an object that is not a RecentEntry throws ClassCastException.
        return this.compareByTime((RecentEntry) another);
    }

    // Newest first.
    public int compareByTime(RecentEntry another) {
        return this.lastTime > another.lastTime ? -1 : (this.lastTime < another.lastTime ? 1 : 0);
    }
}
