// Stand-in for the library's product request: a product id.
package androidx.emoji2.text;

public final class p_2 {
    public final String a;

    public p_2(String a) {
        this.a = a;
    }
}
