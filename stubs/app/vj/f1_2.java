// Shim: BouncyCastle's DERSequence under the obfuscated name.
package vj;

public class f1_2 extends v_2 {
    public f1_2(f_2 v) { super(new org.bouncycastle.asn1.DERSequence(v)); }
}
