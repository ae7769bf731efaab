// Stand-in for the library's product request: a product id.
package androidx.emoji2.text;

public final class p_2 {
    public final String productId;

    public p_2(String productId) {
        this.productId = productId;
    }
}
