package unnamed;

/**
 * Lets this source be exposed as a Maybe for operator fusion.
 */
public interface MaybeFusable<T> {
    Maybe<T> fuseToMaybe();
}
