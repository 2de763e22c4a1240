package asn1.ext;

import vj.b1_2;
import vj.f1_2;
import vj.f_2;
import vj.l_2;
import vj.n_2;
import vj.p_2;
import vj.t_2;
import vj.v_2;

public class RoundedOctetsAlt
    extends n_2
{
    private byte[] octets;
    private int rounds;

    private RoundedOctetsAlt(v_2 seq)
    {
        this.octets = p_2.B(seq.D(0)).D();
        // Absent second element means 12 rounds; e() omits rounds when it equals 12, so decoding
        // and encoding agree.
        this.rounds = seq.size() == 2 ? l_2.B(seq.D(1)).J() : 12;
    }

    public RoundedOctetsAlt(byte[] octets, int rounds)
    {
        // Copies the caller's array so the stored octets stay independent of it.
        this.octets = jn.a_2.h(octets);
        this.rounds = rounds;
    }

    /**
     * Null in gives null out; an existing instance is returned as is.
     */
    public static RoundedOctetsAlt getInstance(Object o)
    {
        if (o instanceof RoundedOctetsAlt)
        {
            return (RoundedOctetsAlt)o;
        }

        if (o != null)
        {
            return new RoundedOctetsAlt(v_2.B(o));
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
        // Returns a copy, leaving the internal array unchanged by callers.
        return jn.a_2.h(octets);
    }
}
