package com.vk.sdk;

/**
 * Stand-in for the VK SDK's entry point (a sign-in service, not rebuilt): it keeps the listener and
 * the app id that it was initialised with, and signs nobody in.
 */
public final class VKSdk {
    private static VKSdkListener listener;
    private static String appId;

    private VKSdk() {
    }

    public static synchronized void initialize(VKSdkListener sdkListener, String id) {
        listener = sdkListener;
        appId = id;
    }

    public static synchronized VKSdkListener listener() {
        return listener;
    }

    public static synchronized String appId() {
        return appId;
    }
}
