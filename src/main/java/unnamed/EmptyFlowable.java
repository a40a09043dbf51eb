package unnamed;

import io.reactivex.internal.subscriptions.EmptySubscription;

public final class EmptyFlowable extends AbstractFlowable<Object> {
    /**
     * Single shared instance; the constructor is private.
     */
    public static final AbstractFlowable<Object> EMPTY = new EmptyFlowable();

    private EmptyFlowable() {

    }

    @Override
    public void subscribeActual(Subscriber<? super Object> child) {
        // Only onSubscribe is sent; subscribers never see an item, completion or error.
        child.onSubscribe(EmptySubscription.INSTANCE);
    }
}
