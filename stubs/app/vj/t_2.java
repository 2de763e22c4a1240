// Shim: BouncyCastle's ASN1Primitive under the obfuscated name; wraps the real one (it cannot be subclassed here).
package vj;

import org.bouncycastle.asn1.ASN1Primitive;

public class t_2 extends n_2 {
    final ASN1Primitive p;

    t_2(ASN1Primitive p) { this.p = p; }

    public t_2 e() { return this; }

    public String toString() { return p.toString(); }
}
