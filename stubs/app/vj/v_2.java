// Shim: BouncyCastle's ASN1Sequence under the obfuscated name.
package vj;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

public class v_2 extends t_2 {
    v_2(ASN1Primitive p) { super(p); }

    public static v_2 B(Object o) { return new v_2(ASN1Sequence.getInstance(o)); }

    public ASN1Encodable D(int i) { return ((ASN1Sequence) p).getObjectAt(i); }

    public int size() { return ((ASN1Sequence) p).size(); }
}
