// Shim: BouncyCastle's AsymmetricKeyParameter under the obfuscated name.
package ll;

public class b_2 extends org.bouncycastle.crypto.params.AsymmetricKeyParameter {
    public b_2(boolean isPrivate) { super(isPrivate); }
}
