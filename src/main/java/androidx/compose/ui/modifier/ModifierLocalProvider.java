/*
 * Declares an element that supplies a value of type T under a key. The nested helper class gives
 * static default versions of the modifier element's traversal and chaining operations. Each helper
 * passes its function or modifier argument, with that parameter's name, to w5.a_2.o, then forwards
 * the whole call to a shared function in the ui package.
 */
package androidx.compose.ui.modifier;

import androidx.compose.runtime.Stable;
import androidx.compose.ui.Modifier;

import x6.c;
import x6.e_2;

@Stable
public interface ModifierLocalProvider<T> extends Modifier.Element {
    /**
     * Static forwards that take the provider as an explicit first argument. They hold no state, so
     * they can be called in any order.
     */
    final class DefaultImpls {
        @Deprecated
        public static <T> boolean all(ModifierLocalProvider<T> modifierLocalProvider, c predicate) {
            w5.a_2.o(predicate, "predicate");
            return androidx.compose.ui.b_2.a(modifierLocalProvider, predicate);
        }

        @Deprecated
        public static <T> boolean any(ModifierLocalProvider<T> modifierLocalProvider, c predicate) {
            w5.a_2.o(predicate, "predicate");
            return androidx.compose.ui.b_2.b(modifierLocalProvider, predicate);
        }

        @Deprecated
        public static <T, R> R foldIn(ModifierLocalProvider<T> modifierLocalProvider, R initial, e_2 operation) {
            w5.a_2.o(operation, "operation");
            // The shared fold returns an untyped result, so the cast to R is unchecked; a wrong
            // operation shows up as a ClassCastException at the caller.
            return (R) androidx.compose.ui.b_2.c(modifierLocalProvider, initial, operation);
        }

        @Deprecated
        public static <T, R> R foldOut(ModifierLocalProvider<T> modifierLocalProvider, R initial, e_2 operation) {
            w5.a_2.o(operation, "operation");
            return (R) androidx.compose.ui.b_2.d(modifierLocalProvider, initial, operation);
        }

        @Deprecated
        public static <T> Modifier then(ModifierLocalProvider<T> modifierLocalProvider, Modifier other) {
            w5.a_2.o(other, "other");
            // Chaining goes through androidx.compose.ui.a_2, while the four traversal helpers
            // above go through b_2.
            return androidx.compose.ui.a_2.a(modifierLocalProvider, other);
        }
    }

    /**
     * The key under which getValue's result is provided.
     */
    ProvidableModifierLocal<T> getKey();

    T getValue();
}
