package unnamed;

/**
 * Turns an upstream source into a downstream source.
 */
public interface StreamComposer<Upstream, Downstream> {
    /**
     * Same shape as FlowableComposer, but it takes an UpstreamSource instead of a flowable.
     */
    DownstreamSource<Downstream> apply(UpstreamSource<Upstream> upstream);
}
