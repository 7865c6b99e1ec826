/*
 * Abstract holder of a value that may or may not be present.
 */
package base;

import java.io.Serializable;

public abstract class Optional implements Serializable {
    public abstract Object get();

    public abstract boolean isPresent();
}
