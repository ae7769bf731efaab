// Stand-in for WorkManager's logger.
package androidx.work;

import android.util.Log;

public final class s_2 {
    private static final s_2 instance = new s_2();

    public static s_2 e() {
        return instance;
    }

    public void b() {
        // Logs at debug level on every call, whereas WorkManager's logger drops debug messages
        // below its configured level.
        Log.d("WM", "debug");
    }
}
