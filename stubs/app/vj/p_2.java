// Shim: BouncyCastle's ASN1OctetString under the obfuscated name.
package vj;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;

public class p_2 extends t_2 {
    p_2(ASN1Primitive p) { super(p); }

    public static p_2 B(Object o) { return new p_2(ASN1OctetString.getInstance(o)); }

    public byte[] D() { return ((ASN1OctetString) p).getOctets(); }
}
