/*
 * A supplier that returns the one object it was built with on every get.
 */
package base;

import com.google.android.gms.internal.ads.qa1;

import java.io.Serializable;
import java.util.Arrays;

public final class InstanceSupplier implements Supplier, Serializable {

    public final Object instance;

    public InstanceSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof InstanceSupplier) {
            InstanceSupplier supplier = (InstanceSupplier) other;
            return qa1.p(this.instance, supplier.instance);
        }
        return false;
    }

    @Override
    public final Object get() {
        return this.instance;
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array, so the result is 31 plus the instance's hash, or 31 for a
        // null instance.
        return Arrays.hashCode(new Object[]{this.instance});
    }

    @Override
    public final String toString() {
        String value = String.valueOf(this.instance);
        // Capacity 22 is the length of the fixed text: 21 for the prefix plus 1 for the closing
        // parenthesis.
        return new StringBuilder(value.length() + 22).append("Suppliers.ofInstance(").append(value).append(")").toString();
    }
}
