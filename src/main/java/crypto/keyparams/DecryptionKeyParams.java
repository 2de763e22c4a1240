/*
 * Holds a security category number and a key byte array whose length must equal
 * SecurityCategory.getPrivateSize for that category. Both the constructor and getKeyBytes go
 * through Arrays.clone, so the stored array is never shared with callers.
 */
package crypto.keyparams;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.util.Arrays;

public final class DecryptionKeyParams
    extends AsymmetricKeyParameter
{
    private int securityCategory;
    private byte[] keyBytes;

    public DecryptionKeyParams(int securityCategory, byte[] keyBytes)
    {
        super(false);
        
        // Length must match SecurityCategory.getPrivateSize for the category; otherwise
        // construction fails with IllegalArgumentException.
        if (keyBytes.length != SecurityCategory.getPrivateSize(securityCategory))
        {
            throw new IllegalArgumentException("invalid key size for security category");
        }
        
        this.securityCategory = securityCategory;
        // A null keyBytes has already failed at the length check with a NullPointerException.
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
