package crypto.keyparams;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.util.Arrays;

public final class EncryptionKeyParams
    extends AsymmetricKeyParameter
{
    private int securityCategory;
    private byte[] keyBytes;

    public EncryptionKeyParams(int securityCategory, byte[] keyBytes)
    {
        super(true);
        
        // The key length must equal the size SecurityCategory.getPublicSize gives for the category,
        // so a mismatched pair is rejected before any state is set.
        if (keyBytes.length != SecurityCategory.getPublicSize(securityCategory))
        {
            throw new IllegalArgumentException("invalid key size for security category");
        }
        
        this.securityCategory = securityCategory;
        // Stored as a copy so the caller cannot alter the key afterwards.
        this.keyBytes = Arrays.clone(keyBytes);
    }

    public byte[] getKeyBytes()
    {
        return Arrays.clone(keyBytes);
    }
    
    public int getSecurityCategory()
    {
        return securityCategory;
    }
}
