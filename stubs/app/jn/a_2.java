// Shim: BouncyCastle's org.bouncycastle.util.Arrays under the obfuscated name.
package jn;

public final class a_2 {
    public static byte[] h(byte[] a) { return org.bouncycastle.util.Arrays.clone(a); }
}
