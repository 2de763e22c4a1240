package asn1.ext;

import vj.b1_2;
import vj.f1_2;
import vj.f_2;
import vj.l_2;
import vj.n_2;
import vj.p_2;
import vj.t_2;
import vj.v_2;

public class RoundedOctets
    extends n_2
{
    private byte[] octets;
    private int rounds;

    private RoundedOctets(v_2 seq)
    {
        this.octets = p_2.B(seq.D(0)).D();
        // A two-element sequence carries an explicit rounds value; any other size falls back to
        // 12, matching the default that e() leaves out.
        this.rounds = seq.size() == 2 ? l_2.B(seq.D(1)).J() : 12;
    }

    public RoundedOctets(byte[] octets, int rounds)
    {
        // The input is copied so later changes to the caller's array do not reach this object.
        this.octets = jn.a_2.h(octets);
        this.rounds = rounds;
    }

    /**
     * Returns the same instance when already of this type, null for null, and otherwise parses the
     * argument as a sequence.
     */
    public static RoundedOctets getInstance(Object o)
    {
        if (o instanceof RoundedOctets)
        {
            return (RoundedOctets)o;
        }

        if (o != null)
        {
            return new RoundedOctets(v_2.B(o));
        }

        return null;
    }

    // the rounds value is only encoded when it differs from the default of 12
    @Override
    public t_2 e()
    {
        f_2 v = new f_2(2);

        v.a(new b1_2(this.octets));
        if (rounds != 12)
        {
            v.a(new l_2(this.rounds));
        }

        return new f1_2(v);
    }
    
    public int getRounds()
    {
        return rounds;
    }

    public byte[] getOctets()
    {
        // A copy is returned so callers cannot change the stored octets.
        return jn.a_2.h(octets);
    }
}
