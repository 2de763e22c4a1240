// Shim: Apollo's QueryDocumentMinifier under the obfuscated name.
package z4;

public final class k_2 {
    public static String a(String q) { return com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify(q); }
}
