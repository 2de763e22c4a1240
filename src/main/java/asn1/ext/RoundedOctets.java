/*
 * Wraps a byte string and a round count as an ASN.1 object encoded as a DER SEQUENCE of an OCTET
 * STRING and an optional INTEGER. getInstance turns an existing instance, or anything
 * ASN1Sequence.getInstance accepts, into an object, and toASN1Primitive writes it back, so a value
 * decoded and re-encoded keeps its rounds.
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

public class RoundedOctets
    extends ASN1Object
{
    private byte[] octets;
    private int rounds;

    private RoundedOctets(ASN1Sequence seq)
    {
        // The first element must be an OCTET STRING; ASN1OctetString.getInstance rejects anything
        // else.
        this.octets = ASN1OctetString.getInstance(seq.getObjectAt(0)).getOctets();
        // A two-element sequence carries an explicit rounds value; any other size falls back to
        // 12, matching the default that toASN1Primitive() leaves out.
        this.rounds = seq.size() == 2 ? ASN1Integer.getInstance(seq.getObjectAt(1)).intValueExact() : 12;
    }

    public RoundedOctets(byte[] octets, int rounds)
    {
        // The array is cloned here and again in getOctets, so the caller's array and the stored
        // one are never shared.
        this.octets = Arrays.clone(octets);
        this.rounds = rounds;
    }

    public static RoundedOctets getInstance(Object o)
    {
        if (o instanceof RoundedOctets)
        {
            return (RoundedOctets)o;
        }

        // null input returns null rather than throwing.
        if (o != null)
        {
            return new RoundedOctets(ASN1Sequence.getInstance(o));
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
        return Arrays.clone(octets);
    }
}
