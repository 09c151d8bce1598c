package com.facebook;

/**
 * Stand-in for the Facebook SDK's login callback type (a sign-in service, not rebuilt): the
 * stand-in never signs in, so it calls nothing back.
 */
public interface FacebookCallback<T> {
}
