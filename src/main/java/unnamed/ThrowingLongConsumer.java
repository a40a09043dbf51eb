package unnamed;

/**
 * A functional interface (callback) that accepts a long input and returns nothing.
 */
public interface ThrowingLongConsumer {

    /**
     * Performs the operation on the given value.
     * @param t the first value
     * @throws Exception if the callback throws
     */
    void accept(long t) throws Exception;
}
