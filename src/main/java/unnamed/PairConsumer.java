package unnamed;

/**
 * A consumer callback with two values.
 * @param <T1> the first value type
 * @param <T2> the second value type
 */
public interface PairConsumer<T1, T2> {
    /**
     * Performs some operation with the values.
     * @param t1 the first value
     * @param t2 the second value
     * @throws Exception on error
     */
    void accept(T1 t1, T2 t2) throws Exception;
}
