package com.b.a.a;

/**
 * Stand-in for AndroidAsync's CompletedCallback under its shortened name.
 */
public interface a_2 {
    void a(Exception ex);
}
