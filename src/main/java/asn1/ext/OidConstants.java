/*
 * Gathers ASN.1 object identifiers in one interface so code can refer to them by short names. The
 * first ten reuse Bouncy Castle's PKCS content-type identifiers under new names; the rest are
 * built from two base arcs, where branch appends one arc, so id_ri.branch("2") is
 * 1.3.6.1.5.5.7.16.2 and id_alg.branch("30") is 1.3.6.1.5.5.7.6.30.
 */
package asn1.ext;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

public interface OidConstants
{
    ASN1ObjectIdentifier data = PKCSObjectIdentifiers.data;
    ASN1ObjectIdentifier signedData = PKCSObjectIdentifiers.signedData;
    ASN1ObjectIdentifier envelopedData = PKCSObjectIdentifiers.envelopedData;
    ASN1ObjectIdentifier signedAndEnvelopedData = PKCSObjectIdentifiers.signedAndEnvelopedData;
    ASN1ObjectIdentifier digestedData = PKCSObjectIdentifiers.digestedData;
    ASN1ObjectIdentifier encryptedData = PKCSObjectIdentifiers.encryptedData;
    ASN1ObjectIdentifier authenticatedData = PKCSObjectIdentifiers.id_ct_authData;
    ASN1ObjectIdentifier compressedData = PKCSObjectIdentifiers.id_ct_compressedData;
    ASN1ObjectIdentifier authEnvelopedData = PKCSObjectIdentifiers.id_ct_authEnvelopedData;
    ASN1ObjectIdentifier timestampedData = PKCSObjectIdentifiers.id_ct_timestampedData;

    ASN1ObjectIdentifier id_ri = new ASN1ObjectIdentifier("1.3.6.1.5.5.7.16");
    ASN1ObjectIdentifier id_ri_ocsp_response = id_ri.branch("2");
    ASN1ObjectIdentifier id_ri_scvp = id_ri.branch("4");
    ASN1ObjectIdentifier id_alg = new ASN1ObjectIdentifier("1.3.6.1.5.5.7.6");

    /**
     * Four consecutive arcs, 30 through 33, under id_alg.
     */
    ASN1ObjectIdentifier id_RSASSA_PSS_SHAKE128 = id_alg.branch("30");
    ASN1ObjectIdentifier id_RSASSA_PSS_SHAKE256 = id_alg.branch("31");
    ASN1ObjectIdentifier id_ecdsa_with_shake128 = id_alg.branch("32");
    ASN1ObjectIdentifier id_ecdsa_with_shake256 = id_alg.branch("33");
}
