package unnamed;

/**
 * Converts a Maybe of Upstream into a Flowable of Downstream.
 */
public interface MaybeTransformer<Upstream, Downstream> {

    Flowable<Downstream> apply(Maybe<Upstream> upstream);
}
