// Stand-in for androidx.emoji2's EmojiCompat: configured from the start, as the library's own
// startup leaves it, and records that it was loaded.
package androidx.emoji2.text;

public final class k_2 {
    public static k_2 k = new k_2();
    public boolean loaded;

    public static k_2 a() {
        return k;
    }

    public void c() {
        loaded = true;
    }
}
