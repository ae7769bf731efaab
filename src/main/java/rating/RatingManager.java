package rating;

import android.app.Activity;

/**
 * The activity the rating prompts show on, and whether the player rated.
 */
public final class RatingManager {
    public static Activity activity;
    public static boolean rated;

    public static void markRated() {
        rated = true;
    }
}
