// Shim: BouncyCastle's ASN1Integer under the obfuscated name.
package vj;

import org.bouncycastle.asn1.ASN1Integer;

public class l_2 extends t_2 {
    public l_2(long v) { super(new ASN1Integer(v)); }

    private l_2(ASN1Integer i) { super(i); }

    public static l_2 B(Object o) { return new l_2(ASN1Integer.getInstance(o instanceof n_2 ? ((n_2) o).toASN1Primitive() : o)); }

    public int J() { return ((ASN1Integer) p).intValueExact(); }
}
