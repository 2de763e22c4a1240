// Shim: Apollo's Input (value a, defined b) under the obfuscated name.
package x4;

public final class h_2<V> {
    public final V a;
    public final boolean b;
    private h_2(V a, boolean b) { this.a = a; this.b = b; }
    public static <V> h_2<V> a() { return new h_2<>(null, false); }
}
