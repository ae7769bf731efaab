package common;

/**
 * Hands a value to the game on the UI thread. Type 0 is the advertising id.
 */
public final class UiRunnable implements Runnable {
    public final String value;
    public final int type;

    public UiRunnable(String value, int type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public final void run() {
        if (this.type == 0) {
            CallNative.nativeAdIdCallBack(this.value);
        }
    }
}
