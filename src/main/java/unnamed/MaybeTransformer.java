package unnamed;

/**
 * Converts a Maybe of Upstream into a MaybeSource of Downstream.
 */
public interface MaybeTransformer<Upstream, Downstream> {

    MaybeSource<Downstream> apply(Maybe<Upstream> upstream);
}
