// Stand-in for Bugly's native crash handler: keeps whether SIGQUIT was asked to be unblocked.
package com.tencent.bugly.crashreport.crash.jni;

public final class NativeCrashHandler {
    private static final NativeCrashHandler instance = new NativeCrashHandler();
    public boolean sigquitUnblocked;

    public static NativeCrashHandler getInstance() {
        return instance;
    }

    public void unBlockSigquit(boolean unblock) {
        sigquitUnblocked = unblock;
    }
}
