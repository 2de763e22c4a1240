// Shim: Apollo's Utils.checkNotNull under the obfuscated name.
package z4;

public final class r_2 {
    public static <T> T b(T t, String m) { return com.apollographql.apollo.api.internal.Utils.checkNotNull(t, m); }
}
