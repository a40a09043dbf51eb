package unnamed;

/**
 * Abstraction over an {@link Emitter} that allows associating
 * a resource with it.
 *
 * @param <T> the value type to emit
 */
public interface RxEmitter<T> extends Emitter<T> {

    /**
     * Signal a normal completion.
     */
    @Override
    void onComplete();

    /**
     * Returns true if the downstream observer disposed the sequence.
     *
     * @return true if the downstream observer disposed the sequence
     */
    boolean isDisposed();

    /**
     * Sets a Cancellable on this emitter.
     *
     * @param c the cancellable resource
     */
    void setCancellable(Cancellable c);

    /**
     * Sets a Disposable on this emitter.
     *
     * @param d the disposable
     */
    void setDisposable(Disposable d);

    /**
     * Attempts to signal the given exception.
     *
     * @param t the Throwable to signal
     * @return false if the exception was not signalled
     */
    boolean tryOnError(Throwable t);

    /**
     * Signal the given error.
     *
     * @param t the Throwable to signal
     */
    @Override
    void onError(Throwable t);

    /**
     * Signal the given value.
     *
     * @param t the value to emit
     */
    @Override
    void onNext(T t);

    RxEmitter<T> serialize();
}
