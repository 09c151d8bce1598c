package com.vk.sdk.api;

/**
 * Stand-in for the VK SDK's error, as a captcha request carries it (a sign-in service, not
 * rebuilt).
 */
public class VKError {
}
