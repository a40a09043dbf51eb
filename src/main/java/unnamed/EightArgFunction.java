package unnamed;

/**
 * A functional interface (callback) that computes a value based on eight input values.
 * @param <T1> the first input value type
 * @param <T2> the second input value type
 * @param <T3> the third input value type
 * @param <T4> the fourth input value type
 * @param <T5> the fifth input value type
 * @param <T6> the sixth input value type
 * @param <T7> the seventh input value type
 * @param <T8> the eighth input value type
 * @param <R> the result value type
 */
public interface EightArgFunction<T1, T2, T3, T4, T5, T6, T7, T8, R> {
    /**
     * Calculate a value based on the input values.
     * @param t1 the first value
     * @param t2 the second value
     * @param t3 the third value
     * @param t4 the fourth value
     * @param t5 the fifth value
     * @param t6 the sixth value
     * @param t7 the seventh value
     * @param t8 the eighth value
     * @return the result value
     * @throws Exception on error
     */
    R apply(T1 t1, T2 t2, T3 t3,
            T4 t4, T5 t5, T6 t6,
            T7 t7, T8 t8) throws Exception;
}
