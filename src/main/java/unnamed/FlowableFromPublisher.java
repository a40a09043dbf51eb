package unnamed;

/**
 * Wraps a source into an {@link AbstractFlowable} by subscribing to it directly.
 *
 * @param <T> the value type
 */
public final class FlowableFromPublisher<T> extends AbstractFlowable<T> {

    public final Publisher<? extends T> source;

    public FlowableFromPublisher(Publisher<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        // Passes the subscriber straight to the source without wrapping, so every signal reaches
        // it unchanged.
        this.source.subscribe(s);
    }
}
