// Stand-in for the game engine's native side: a Robolectric shadow that keeps the last value
// each native of common.CallNative got.
package host;

import common.CallNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CallNative.class)
public class ShadowCallNative {
    public static int lastDialogButton = -1;
    public static String lastAdId;

    @Implementation
    protected static void nativeDialogCallBack(int which) {
        lastDialogButton = which;
    }

    @Implementation
    protected static void nativeAdIdCallBack(String adId) {
        lastAdId = adId;
    }
}
