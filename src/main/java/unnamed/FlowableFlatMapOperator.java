/*
 * Maps each item of a source Publisher to an inner Publisher and merges their items into one
 * downstream sequence, with settings for delaying errors, how many inner sources run at once, and
 * buffer size.
 */
package unnamed;

import io.reactivex.internal.operators.flowable.FlowableFlatMap;

public final class FlowableFlatMapOperator<T, U> extends AbstractFlowable<U> {

    public FlowableFlatMapOperator(
            Publisher<T> source,
            Function<? super T, ? extends Publisher<? extends U>> mapper,
            boolean delayErrors, int maxConcurrency, int bufferSize) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.maxConcurrency = maxConcurrency;
        this.bufferSize = bufferSize;
    }

    public final Publisher<T> source;
    public final Function<? super T, ? extends Publisher<? extends U>> mapper;
    public final boolean delayErrors;
    public final int maxConcurrency;
    public final int bufferSize;

    @SuppressWarnings("unchecked")
    @Override
    public void subscribeActual(Subscriber<? super U> s) {
        // A true result means the scalar shortcut has already subscribed s, so returning prevents
        // a second subscription.
        if (FlowableScalarXMap.tryScalarXMapSubscribe(source, s, mapper)) {
            return;
        }
        // Otherwise RxJava's merge subscriber is built from the stored settings and subscribed to
        // the source.
        source.subscribe(FlowableFlatMap.subscribe(s, mapper, delayErrors, maxConcurrency, bufferSize));
    }
}
