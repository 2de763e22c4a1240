// Shim: BouncyCastle's ASN1EncodableVector under the obfuscated name.
package vj;

import org.bouncycastle.asn1.ASN1Encodable;

public class f_2 extends org.bouncycastle.asn1.ASN1EncodableVector {
    public f_2(int n) { super(n); }

    public void a(ASN1Encodable e) { add(e.toASN1Primitive()); }
}
