package asn1.ext;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

public interface OidConstants
{
    ASN1ObjectIdentifier oidRootA = PKCSObjectIdentifiers.data;
    ASN1ObjectIdentifier oidRootB = PKCSObjectIdentifiers.signedData;
    ASN1ObjectIdentifier oidRootC = PKCSObjectIdentifiers.envelopedData;
    ASN1ObjectIdentifier oidRootD = PKCSObjectIdentifiers.signedAndEnvelopedData;
    ASN1ObjectIdentifier oidRootE = PKCSObjectIdentifiers.digestedData;
    ASN1ObjectIdentifier oidRootF = PKCSObjectIdentifiers.encryptedData;
    ASN1ObjectIdentifier oidRootG = PKCSObjectIdentifiers.id_ct_authData;
    ASN1ObjectIdentifier oidRootH = PKCSObjectIdentifiers.id_ct_compressedData;
    ASN1ObjectIdentifier oidRootI = PKCSObjectIdentifiers.id_ct_authEnvelopedData;
    ASN1ObjectIdentifier oidRootJ = PKCSObjectIdentifiers.id_ct_timestampedData;

    /**
     * Child arcs below are built from this root, so changing it moves every derived identifier.
     */
    ASN1ObjectIdentifier oidPkixAd = new ASN1ObjectIdentifier("1.3.6.1.5.5.7.16");
    ASN1ObjectIdentifier oidPkixAdChild2 = oidPkixAd.branch("2");
    ASN1ObjectIdentifier oidPkixAdChild4 = oidPkixAd.branch("4");
    ASN1ObjectIdentifier oidPkixPe = new ASN1ObjectIdentifier("1.3.6.1.5.5.7.6");

    /**
     * Each constant appends one arc, e.g. "30" gives 1.3.6.1.5.5.7.6.30.
     */
    ASN1ObjectIdentifier oidPkixPeChild30 = oidPkixPe.branch("30");
    ASN1ObjectIdentifier oidPkixPeChild31 = oidPkixPe.branch("31");
    ASN1ObjectIdentifier oidPkixPeChild32 = oidPkixPe.branch("32");
    ASN1ObjectIdentifier oidPkixPeChild33 = oidPkixPe.branch("33");
}
