// Shim: BouncyCastle's DEROctetString under the obfuscated name.
package vj;

public class b1_2 extends p_2 {
    public b1_2(byte[] b) { super(new org.bouncycastle.asn1.DEROctetString(b)); }
}
