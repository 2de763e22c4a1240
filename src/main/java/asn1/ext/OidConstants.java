package asn1.ext;

import nk.n_2;

import vj.o_2;

public interface OidConstants
{
    o_2 oidRootA = n_2.i0;
    o_2 oidRootB = n_2.j0;
    o_2 oidRootC = n_2.k0;
    o_2 oidRootD = n_2.l0;
    o_2 oidRootE = n_2.m0;
    o_2 oidRootF = n_2.n0;
    o_2 oidRootG = n_2.Q0;
    o_2 oidRootH = n_2.S0;
    o_2 oidRootI = n_2.T0;
    o_2 oidRootJ = n_2.U0;

    /**
     * Child arcs below are built from this root, so changing it moves every derived identifier.
     */
    o_2 oidPkixAd = new o_2("1.3.6.1.5.5.7.16");
    o_2 oidPkixAdChild2 = oidPkixAd.B("2");
    o_2 oidPkixAdChild4 = oidPkixAd.B("4");
    o_2 oidPkixPe = new o_2("1.3.6.1.5.5.7.6");

    /**
     * Each constant appends one arc, e.g. "30" gives 1.3.6.1.5.5.7.6.30.
     */
    o_2 oidPkixPeChild30 = oidPkixPe.B("30");
    o_2 oidPkixPeChild31 = oidPkixPe.B("31");
    o_2 oidPkixPeChild32 = oidPkixPe.B("32");
    o_2 oidPkixPeChild33 = oidPkixPe.B("33");
}
