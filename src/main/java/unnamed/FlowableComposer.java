package unnamed;

/**
 * Turns an upstream flowable into a downstream source.
 */
public interface FlowableComposer<Upstream, Downstream> {
    /**
     * Implementations map an upstream flowable to a source of another element type.
     */
    Publisher<Downstream> apply(AbstractFlowable<Upstream> upstream);
}
