package com.vk.sdk;

/**
 * Stand-in for the VK SDK's access token (a sign-in service, not rebuilt).
 */
public class VKAccessToken {
}
