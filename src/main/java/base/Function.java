/*
 * Declares a one-argument function from object to object, with equals redeclared.
 */
package base;

public interface Function {
    @Override
    boolean equals(Object object);

    Object apply(Object input);
}
