package unnamed;

/**
 * A functional interface that has a {@code apply()} method that takes 6 values and returns an R.
 * 函数式接口，它有一个 {@code apply()} 方法，它接受 6 个值并返回一个 R。
 * <p>
 * Note that implementations of this interface can throw checked exceptions
 * as {@code apply} can declare the {@link Throwable} that can be thrown.
 * These exceptions are caught by the operator calling the function and handled
 * appropriately. For example, for mapping and transforming operations, they
 * cancel the flow and signal the exception to the respective downstream.
 * @param <T1> the first type coming from the flow
 * @param <T2> the second type coming from the flow
 * @param <T3> the third type coming from the flow
 * @param <T4> the fourth type coming from the flow
 * @param <T5> the fifth type coming from the flow
 * @param <T6> the sixth type coming from the flow
 * @param <R> the result type
 */
public interface Function6<T1, T2, T3, T4, T5, T6, R> {
    /**
     * Calculate a value based on the input values.
     * @param t1 the first value
     * @param t2 the second value
     * @param t3 the third value
     * @param t4 the fourth value
     * @param t5 the fifth value
     * @param t6 the sixth value
     * @return the result
     * @throws Exception if this method throws an exception, the RxJava operator will
     * handle it accordingly (see interface documentation)
     */
    R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6) throws Exception;
}
