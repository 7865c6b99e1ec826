/*
 * An Optional that holds a value and reports it as present.
 */
package base;

public final class Present extends Optional {

    public final Object reference;

    public Present(Object reference) {
        this.reference = reference;
    }

    @Override
    public final Object get() {
        return this.reference;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Present) {
            Present present = (Present) other;
            // equals and hashCode call methods on reference, so a Present built with null throws
            // NullPointerException from them.
            return this.reference.equals(present.reference);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String value = String.valueOf(this.reference);
        // Capacity 13 covers the 12-character prefix and the closing parenthesis.
        return new StringBuilder(value.length() + 13).append("Optional.of(").append(value).append(")").toString();
    }
}
