// Shim: BouncyCastle's ASN1Object under the obfuscated name; toASN1Primitive hands on to e().
package vj;

public abstract class n_2 extends org.bouncycastle.asn1.ASN1Object {
    public abstract t_2 e();

    public org.bouncycastle.asn1.ASN1Primitive toASN1Primitive() { return e().p; }
}
