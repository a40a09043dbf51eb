package unnamed;

/**
 * Converts a {@link Completable} into a value of another type.
 *
 * @param <R> the result type
 */
public interface SourceConverter<R> {
    /**
     * Receives the whole source rather than its values, and may return any type.
     */
    R apply(Completable upstream);
}
