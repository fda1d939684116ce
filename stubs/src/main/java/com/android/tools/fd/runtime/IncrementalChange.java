// Stand-in for Android Studio's Instant Run runtime (com.android.tools.fd.runtime), which the
// instrumented classes name. Nothing in the app sets a change, so the dispatch is never taken.
package com.android.tools.fd.runtime;

public interface IncrementalChange {
    Object _access$dispatch(String name, Object... args);
}
