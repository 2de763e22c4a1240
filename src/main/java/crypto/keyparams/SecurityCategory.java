/*
 * Gives key byte sizes for a security category: the public and private sizes both go through size.
 * size returns its first value for category 5, its second for 6, and throws
 * IllegalArgumentException for any other category.
 */
package crypto.keyparams;

// Key sizes by qTESLA security category (5 = provably-secure I, 6 = provably-secure III).
final class SecurityCategory
{
    static int getPublicSize(int securityCategory)
    {
        return size(securityCategory, 5224, 12392);
    }

    static int getPrivateSize(int securityCategory)
    {
        return size(securityCategory, 14880, 38432);
    }

    private static int size(int securityCategory, int sizeI, int sizeIII)
    {
        switch (securityCategory)
        {
        case 5:
            return sizeI;
        case 6:
            return sizeIII;
        default:
            throw new IllegalArgumentException("unknown security category: " + securityCategory);
        }
    }
}
