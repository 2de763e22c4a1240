// Shim: okio's ByteString under the obfuscated name (holds the real one).
package tj;

public final class h_2 {
    public final okio.ByteString a;
    public h_2(okio.ByteString a) { this.a = a; }
}
