package crypto.keyparams;

public final class EncryptionKeyParams
    extends ll.b_2
{
    private int securityCategory;
    private byte[] keyBytes;

    public EncryptionKeyParams(int securityCategory, byte[] keyBytes)
    {
        super(true);
        
        // The key length must equal the size c_2.b gives for the category, so a mismatched pair is
        // rejected before any state is set.
        if (keyBytes.length != c_2.b(securityCategory))
        {
            throw new IllegalArgumentException("invalid key size for security category");
        }
        
        this.securityCategory = securityCategory;
        // Stored as a copy so the caller cannot alter the key afterwards.
        this.keyBytes = jn.a_2.h(keyBytes);
    }

    public byte[] getKeyBytes()
    {
        return jn.a_2.h(keyBytes);
    }
    
    public int getSecurityCategory()
    {
        return securityCategory;
    }
}
