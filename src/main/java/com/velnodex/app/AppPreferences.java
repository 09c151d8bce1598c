/*
 * Keeps app settings in the default SharedPreferences of the Application passed in: a cellular
 * flag, an auth cookie, and per-room and per-user last-seen longs. Each setter uses apply(), so
 * the new value is readable at once and is written to disk in the background.
 */
package com.velnodex.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Singleton;

@Singleton
public class AppPreferences {
    private final SharedPreferences preferences;

    public AppPreferences(Application application) {
        preferences = PreferenceManager.getDefaultSharedPreferences(application);
    }

    public boolean isCellularAllowed() {
        return preferences.getBoolean("cellular_allowed", false);
    }

    public String getAuthCookie() {
        return preferences.getString("authCookie", null);
    }

    public void setAuthCookie(String value) {
        preferences.edit().putString("authCookie", value).apply();
    }

    /**
     * The key is a prefix plus the id; for example, room "abc" maps to "room.lastSeen.abc". An id
     * that was never stored reads as 0.
     */
    public long getRoomLastSeen(String roomId) {
        return preferences.getLong("room.lastSeen." + roomId, 0L);
    }

    public void setRoomLastSeen(String roomId, long value) {
        preferences.edit().putLong("room.lastSeen." + roomId, value).apply();
    }

    public long getUserLastSeen(String userId) {
        return preferences.getLong("user.lastSeen." + userId, 0L);
    }

    public void setUserLastSeen(String userId, long value) {
        preferences.edit().putLong("user.lastSeen." + userId, value).apply();
    }
}
