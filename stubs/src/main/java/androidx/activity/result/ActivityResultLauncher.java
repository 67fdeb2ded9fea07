// Stand-in for androidx.activity's ActivityResultLauncher (activity 1.2, which this build's aapt can't
// link): only the type, so that calls of the picture picker's forResult(...) overloads compile. Nothing
// here makes or uses one.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
}
