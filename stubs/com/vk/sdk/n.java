package com.vk.sdk;

/**
 * Stand-in for the VK SDK's listener (a sign-in service, not rebuilt): a(captcha error) and
 * a(token) are its callbacks.
 */
public abstract class n {
    public abstract void a(com.vk.sdk.api.c captchaError);

    public abstract void a(f token);
}
