// Shim: BouncyCastle's ASN1ObjectIdentifier under the obfuscated name.
package vj;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public class o_2 extends t_2 {
    public o_2(String id) { this(new ASN1ObjectIdentifier(id)); }

    private o_2(ASN1ObjectIdentifier id) { super(id); }

    public o_2 B(String arc) { return new o_2(((ASN1ObjectIdentifier) p).branch(arc)); }
}
