package com.velnodex.app;

public class ServerClock {
    // Difference between the local clock and the server clock.
    private static long serverTimeOffset;

    /**
     * Example: local 10000 and server 9000 give an offset of 1000, so toLocalTime(9500) is 10500.
     */
    public static void setServerTime(long time) {
        serverTimeOffset = System.currentTimeMillis()-time;
    }

    public static long toLocalTime(long time) {
        return serverTimeOffset+time;
    }
}
