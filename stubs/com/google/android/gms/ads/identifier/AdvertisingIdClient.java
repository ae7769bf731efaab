// Stand-in for Google Play services' advertising-id client: there is no id unless a test's own
// call sets one.
package com.google.android.gms.ads.identifier;

import android.content.Context;

public final class AdvertisingIdClient {
    public static String id;

    public static Info getAdvertisingIdInfo(Context context) {
        return new Info(id);
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
