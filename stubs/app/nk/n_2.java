// Shim: BouncyCastle's PKCSObjectIdentifiers under the obfuscated name (the constants the app reads).
package nk;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import vj.o_2;

public interface n_2 {
    o_2 i0 = new o_2(PKCSObjectIdentifiers.data.getId());
    o_2 j0 = new o_2(PKCSObjectIdentifiers.signedData.getId());
    o_2 k0 = new o_2(PKCSObjectIdentifiers.envelopedData.getId());
    o_2 l0 = new o_2(PKCSObjectIdentifiers.signedAndEnvelopedData.getId());
    o_2 m0 = new o_2(PKCSObjectIdentifiers.digestedData.getId());
    o_2 n0 = new o_2(PKCSObjectIdentifiers.encryptedData.getId());
    o_2 Q0 = new o_2(PKCSObjectIdentifiers.id_ct_authData.getId());
    o_2 S0 = new o_2(PKCSObjectIdentifiers.id_ct_compressedData.getId());
    o_2 T0 = new o_2(PKCSObjectIdentifiers.id_ct_authEnvelopedData.getId());
    o_2 U0 = new o_2(PKCSObjectIdentifiers.id_ct_timestampedData.getId());
}
