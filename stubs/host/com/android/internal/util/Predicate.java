// Stand-in for a piece of the host platform: the hidden com.android.internal.util.Predicate that
// Fresco 1.3.0 refers to and the SDK 35 android-all jar no longer has. It is on the test and start
// class path only, not packaged with the app.
package com.android.internal.util;

public interface Predicate<T> {

    boolean apply(T t);
}
