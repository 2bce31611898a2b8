/* Stand-in for danikula videocache's Preconditions (not the real library). */
package com.danikula.videocache;

public final class Preconditions {
    private Preconditions() {
    }

    /** checkNotNull. */
    public static <T> T a(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
