package app.http;

import org.conscrypt.Conscrypt;

/**
 * Checks whether Conscrypt is available and which version is embedded.
 */
public abstract class ConscryptCompat {
    /**
     * Returns whether the embedded Conscrypt version is at least 2.1.0.
     */
    public static boolean isConscryptAtLeast21() {
        // Compares major, then minor, then patch, so 3.0.0 counts as newer than 2.1.0 while 2.0.9
        // does not.
        Conscrypt.Version version = Conscrypt.version();
        if (version.major() != 2) {
            return version.major() > 2;
        } else if (version.minor() != 1) {
            return version.minor() > 1;
        } else {
            return version.patch() >= 0;
        }
    }

    /**
     * Returns whether Conscrypt can be used.
     *
     * @see ConscryptPlatform#isSupported
     */
    public static boolean isEnabled() {
        return ConscryptPlatform.isSupported;
    }
}
