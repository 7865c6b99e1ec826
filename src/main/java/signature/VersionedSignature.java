/*
 * A Key that pairs another Key with an int version, so the same signature under a different
 * version gives a different digest and compares unequal.
 */
package signature;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import keys.Key;

import util.Hashing;

public final class VersionedSignature implements Key {
    public final Key signature;
    public final int version;

    public VersionedSignature(int version, Key signature) {
        this.version = version;
        this.signature = signature;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.signature.updateDigest(messageDigest);
        // The version follows the wrapped key's bytes as four big-endian bytes; for example,
        // version 1 adds 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.version).array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof VersionedSignature)) {
            return false;
        }
        VersionedSignature versionedSignature = (VersionedSignature) obj;
        if (this.version == versionedSignature.version && this.signature.equals(versionedSignature.signature)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash combines the version with the signature's hash through Hashing.hash, matching
        // the two fields that equals compares.
        return Hashing.hash(this.version, this.signature);
    }
}
