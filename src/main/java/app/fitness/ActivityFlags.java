/*
 * Exposes the constant FLAG, set to zero in the static initializer.
 */
package app.fitness;

public abstract class ActivityFlags {
    public static final int FLAG;

    static {
        FLAG = 0;
        ActivityFlags.class.getClassLoader();
    }
}
