/*
 * Relays at most limit items from the source through RxJava's TakeSubscriber, which completes once
 * the limit is reached.
 */
package unnamed;

import io.reactivex.internal.operators.flowable.FlowableTake;

public final class FlowableTakeOperator<T> extends AbstractFlowable<T> {

    public final long limit;
    public final Publisher<T> source;

    public FlowableTakeOperator(Publisher<T> source, long limit) {
        this.source = source;
        this.limit = limit;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new FlowableTake.TakeSubscriber<T>(s, limit));
    }
}
