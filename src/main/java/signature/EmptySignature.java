/*
 * A Key that adds no bytes to a digest. EMPTY is its shared instance, and equality is inherited
 * identity.
 */
package signature;

import java.security.MessageDigest;

import keys.Key;

public final class EmptySignature implements Key {
    public static final EmptySignature EMPTY = new EmptySignature();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
