/*
 * Pairs a byte array with a round count and converts it to and from a DER SEQUENCE holding an
 * OCTET STRING, followed by an INTEGER only when rounds is not 12. Example: rounds 20 encodes as
 * two elements and decodes back to 20, while rounds 12 encodes as one element and decodes to 12
 * through the default.
 */
package asn1.ext;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.util.Arrays;

public class RoundedOctetsAlt
    extends ASN1Object
{
    private byte[] octets;
    private int rounds;

    /**
     * Reached only from getInstance with a non-null argument that is not already a
     * RoundedOctetsAlt.
     */
    private RoundedOctetsAlt(ASN1Sequence seq)
    {
        this.octets = ASN1OctetString.getInstance(seq.getObjectAt(0)).getOctets();
        // Absent second element means 12 rounds; toASN1Primitive() omits rounds when it equals
        // 12, so decoding and encoding agree.
        this.rounds = seq.size() == 2 ? ASN1Integer.getInstance(seq.getObjectAt(1)).intValueExact() : 12;
    }

    public RoundedOctetsAlt(byte[] octets, int rounds)
    {
        this.octets = Arrays.clone(octets);
        this.rounds = rounds;
    }

    public static RoundedOctetsAlt getInstance(Object o)
    {
        if (o instanceof RoundedOctetsAlt)
        {
            return (RoundedOctetsAlt)o;
        }

        if (o != null)
        {
            return new RoundedOctetsAlt(ASN1Sequence.getInstance(o));
        }

        return null;
    }

    // the rounds value is only encoded when it differs from the default of 12
    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector(2);

        v.add(new DEROctetString(this.octets));
        if (rounds != 12)
        {
            v.add(new ASN1Integer(this.rounds));
        }

        return new DERSequence(v);
    }

    public int getRounds()
    {
        return rounds;
    }

    public byte[] getOctets()
    {
        // Returns a fresh clone on each call, so changes to the returned array do not reach the
        // stored bytes.
        return Arrays.clone(octets);
    }
}
