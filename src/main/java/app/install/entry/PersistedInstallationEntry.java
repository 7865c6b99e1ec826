/*
 * Immutable record of one installation's persisted state: its id, registration status, auth and
 * refresh tokens, token lifetime and creation time in seconds, and an error string. toBuilder
 * copies every field into a DataHolder so that a changed copy can be built. equals, hashCode and
 * toString cover all seven fields and treat the four strings as nullable.
 */
package app.install.entry;

import shared.DataHolder;

public final class PersistedInstallationEntry {

    public static final int NO_VALUE = 0;
    public final String firebaseInstallationId;
    public final InstallationStatus registrationStatus;
    public final String authToken;
    public final String refreshToken;
    /**
     * Token lifetime in seconds, counted from tokenCreationEpochInSecs; both are plain longs
     * compared by value in equals.
     */
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;

    static {
        // Builds an entry through DataHolder with ATTEMPT_MIGRATION status and zero expiry and
        // creation times, once when the class loads.
        DataHolder builder = new DataHolder(10);
        builder.tokenCreationEpochInSecs = Long.valueOf(0);
        builder.setRegistrationStatus(InstallationStatus.ATTEMPT_MIGRATION);
        builder.expiresInSecs = Long.valueOf(0);
        builder.build();
    }

    public PersistedInstallationEntry(
            String firebaseInstallationId,
            InstallationStatus registrationStatus,
            String authToken,
            String refreshToken,
            long expiresInSecs,
            long tokenCreationEpochInSecs,
            String fisError) {
        this.firebaseInstallationId = firebaseInstallationId;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }

    /**
     * Copies all seven fields into a fresh DataHolder, so callers can change some of them and
     * build a new entry while this one stays unchanged.
     */
    public final DataHolder toBuilder() {
        DataHolder builder = new DataHolder();
        builder.firebaseInstallationId = firebaseInstallationId;
        builder.registrationStatus = registrationStatus;
        builder.authToken = authToken;
        builder.refreshToken = refreshToken;
        builder.expiresInSecs = expiresInSecs;
        builder.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        builder.fisError = fisError;
        return builder;
    }

    /**
     * Field-by-field equality: strings match when both are null or both are equal, the status must
     * be equal, and both longs must be identical.
     */
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        boolean result = false;
        if (o instanceof PersistedInstallationEntry) {
            PersistedInstallationEntry other = (PersistedInstallationEntry) o;
            String firebaseInstallationId =
                this.firebaseInstallationId;
            if (firebaseInstallationId == null) {
                if (other.firebaseInstallationId != null) {
                    return false;
                }
            } else if (!firebaseInstallationId.equals(
                    other.firebaseInstallationId)) {
                return false;
            }
            // registrationStatus is dereferenced without a null check, so comparing from an entry
            // whose status is null throws NullPointerException here.
            if (!this.registrationStatus.equals(other.registrationStatus)) {
                return false;
            }
            String otherAuthToken =
                other.authToken;
            String value = this.authToken;
            if (value == null) {
                if (otherAuthToken != null) {
                    return false;
                }
            } else if (!value.equals(otherAuthToken)) {
                return false;
            }
            String refreshToken = other.refreshToken;
            String ownRefreshToken = this.refreshToken;
            if (ownRefreshToken == null) {
                if (refreshToken != null) {
                    return false;
                }
            } else if (!ownRefreshToken.equals(refreshToken)) {
                return false;
            }
            // The remaining checks short-circuit, so a differing expiry skips the creation-time
            // and error comparisons.
            return this.expiresInSecs == other.expiresInSecs &&
                this.tokenCreationEpochInSecs ==
                    other.tokenCreationEpochInSecs &&
                ((value = this.fisError) == null ? other.fisError == null
                                                 : value.equals(other.fisError));
        }
        return result;
    }

    /**
     * Combines the fields in the same order as equals. It starts from the id hash (0 for null),
     * then for each later field XORs it in and multiplies by 1000003, so equal entries get equal
     * hashes.
     */
    public final int hashCode() {
        String firebaseInstallationId = this.firebaseInstallationId;
        int idHash =
            firebaseInstallationId == null ? 0 : firebaseInstallationId.hashCode();
        int withStatus =
            (((idHash ^ 1000003) * 1000003) ^ this.registrationStatus.hashCode()) *
            1000003;
        String authToken = this.authToken;
        int withAuthToken = (withStatus ^ (authToken == null ? 0 : authToken.hashCode())) *
            1000003;
        String refreshToken = this.refreshToken;
        int refreshTokenHash = refreshToken == null ? 0 : refreshToken.hashCode();
        long expires = this.expiresInSecs;
        long created = this.tokenCreationEpochInSecs;
        // Each long folds to an int by XORing its high 32 bits into its low 32; for expiresInSecs
        // = 3600 the high half is 0, so it contributes 3600.
        int result = (((((withAuthToken ^ refreshTokenHash) * 1000003) ^ ((int) (expires ^ (expires >>> 32)))) *
                1000003) ^
            ((int) (created ^ (created >>> 32)))) * 1000003;
        String fisError = this.fisError;
        // The last field is XORed in without a final multiply.
        return result ^ (fisError != null ? fisError.hashCode() : 0);
    }

    /**
     * Lists every field in declaration order inside braces, with the tokens written as plain text.
     */
    public final String toString() {
        StringBuilder sb =
            new StringBuilder("PersistedInstallationEntry{firebaseInstallationId=");
        sb.append(this.firebaseInstallationId);
        sb.append(", registrationStatus=");
        sb.append(this.registrationStatus);
        sb.append(", authToken=");
        sb.append(this.authToken);
        sb.append(", refreshToken=");
        sb.append(this.refreshToken);
        sb.append(", expiresInSecs=");
        sb.append(this.expiresInSecs);
        sb.append(", tokenCreationEpochInSecs=");
        sb.append(this.tokenCreationEpochInSecs);
        sb.append(", fisError=");
        return androidx.compose.foundation.text.a_2.s(sb, this.fisError, "}");
    }
}
