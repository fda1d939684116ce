// Stand-in for Android Studio's Instant Run runtime (com.android.tools.fd.runtime): the exception
// that an instrumented class throws when a hot-swapped call finds no matching method.
package com.android.tools.fd.runtime;

public class InstantReloadException extends RuntimeException {
    public InstantReloadException(String message) {
        super(message);
    }
}
