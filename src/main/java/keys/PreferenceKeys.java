/*
 * Builds a key by concatenation, so "a" and "b" give "ab".
 */
package keys;

public final class PreferenceKeys {
    public static String join(String a, String b) {
        return a + b;
    }
}
