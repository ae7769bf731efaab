package adid;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * The advertising id and the country lookup.
 */
public final class AdIdCache {
    public static String adId = "";
    public static String randomId = "";
    public static String defaultCountry = "US";
    // {url, jsonKey} of the geo-IP services asked for the country; a run may point them elsewhere.
    public static String[][] countrySources = {
        {"https://ipapi.co/json/", "country_code"},
        {"http://ip-api.com/json/", "countryCode"},
    };

    public static void saveAdId(String id) {
        adId = id;
    }

    // Throws when the service cannot be reached or its answer lacks the key.
    public static String queryCountry(String url, String key) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString(key);
        } finally {
            connection.disconnect();
        }
    }
}
