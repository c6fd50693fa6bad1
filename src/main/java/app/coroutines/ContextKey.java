/*
 * Key for a context element type E that narrows a base element type B. It keeps a cast function
 * and records the topmost key of the base chain. A key built on another ContextKey therefore takes
 * over that key's topmost key.
 */
package app.coroutines;

import checks.Checks;
import functions.OneArgFunction;
import kotlin.coroutines.CoroutineContext;

public abstract class ContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final OneArgFunction<CoroutineContext.Element, E> safeCast;
    public final CoroutineContext.Key<?> topmostKey;

    public ContextKey(CoroutineContext.Key<B> baseKey, OneArgFunction<? super CoroutineContext.Element, ? extends E> safeCast) {
        Checks.checkNotNull("baseKey", baseKey);
        Checks.checkNotNull("safeCast", safeCast);
        this.safeCast = (OneArgFunction<CoroutineContext.Element, E>) safeCast;
        // Nested keys resolve to the outermost base key.
        topmostKey = (baseKey instanceof ContextKey) ? ((ContextKey<?, ?>) baseKey).topmostKey : baseKey;
    }

    /**
     * Hands the non-null element to the stored cast function and returns whatever it yields.
     */
    public final E tryCast(CoroutineContext.Element element) {
        Checks.checkNotNull("element", element);
        return safeCast.invoke(element);
    }
}
