/*
 * Base for a coroutine context element that fixes its non-null key at construction. fold applies
 * the operation once to this element. get, minusKey and plus are passed to helpers on
 * CoroutineContext.Element.DefaultImpls.
 */
package app.coroutines;

import checks.Checks;
import functions.TwoArgFunction;
import kotlin.coroutines.CoroutineContext;

public abstract class ContextElement implements CoroutineContext.Element {
    private final CoroutineContext.Key<?> key;

    public ContextElement(CoroutineContext.Key<?> key) {
        Checks.checkNotNull("key", key);
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, TwoArgFunction<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        Checks.checkNotNull("operation", operation);
        // A single element folds like a one-item context: the operation runs once with initial and
        // this element, and its result is returned as is.
        return operation.invoke(initial, this);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.a(this, key);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.b(this, key);
    }

    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
