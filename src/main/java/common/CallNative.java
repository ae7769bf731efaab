package common;

/**
 * Calls into the game engine's native side.
 */
public final class CallNative {
    public static native void nativeDialogCallBack(int which);

    public static native void nativeAdIdCallBack(String adId);
}
