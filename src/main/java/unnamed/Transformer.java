package unnamed;

/**
 * Converts an entire Maybe into a single result of type R.
 */
public interface Transformer<T, R> {
    R apply(Maybe<T> maybe);
}
