/*
 * Shared Flowable that emits no items and completes as soon as it is subscribed; the private
 * constructor leaves EMPTY as the only instance.
 */
package unnamed;

import io.reactivex.internal.subscriptions.EmptySubscription;

public final class EmptyFlowable extends AbstractFlowable<Object> {
    public static final AbstractFlowable<Object> EMPTY = new EmptyFlowable();

    private EmptyFlowable() {

    }

    @Override
    public void subscribeActual(Subscriber<? super Object> child) {
        // Completes at once, with no item.
        child.onSubscribe(EmptySubscription.INSTANCE);
        child.onComplete();
    }
}
