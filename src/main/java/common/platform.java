package common;

import android.app.Activity;

/**
 * The activity the game runs in.
 */
public final class platform {
    public static Activity mActivity;
}
