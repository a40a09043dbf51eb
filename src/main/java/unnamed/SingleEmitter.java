package unnamed;

import io.reactivex.annotations.NonNull;

/**
 *
 * 用于 发射器 单个值 或者 异常
 */
public interface SingleEmitter<T> {

    /**
     * Signal the success value.
     * @param t the value, not null
     */
    void onSuccess(@NonNull T t);

    /**
     * Signal an exception.
     * @param t the exception, not null
     */
    void onError(@NonNull Throwable t);

    /**
     * Sets a Disposable on this emitter; any previous Disposable
     * or Cancellation will be disposed/cancelled.
     * 在发射器上设置一个Disposable；
     * 任何前面的 Disposable 或者 取消 都会被 释放/取消。
     * @param d the disposable, null is allowed
     */
    void setDisposable( Disposable d);

    /**
     * Sets a Cancellable on this emitter; any previous Disposable
     * or Cancellation will be disposed/cancelled.
     *  在发射器中设置可取消；
     *  任何 前面的 Disposable 或者 取消 都会被 释放/取消。
     * @param c the cancellable resource, null is allowed
     */
    void setCancellable( Cancellable c);

    /**
     * Returns true if the downstream disposed the sequence.
     * 如果下游释放了序列，则返回true。
     * @return true if the downstream disposed the sequence
     */
    boolean isDisposed();

    /**
     * Attempts to emit the specified {@code Throwable} error if the downstream
     * hasn't cancelled the sequence or is otherwise terminated, returning false
     * if the emission is not allowed to happen due to lifecycle restrictions.
     * 如果下游尚未取消序列且未终止，则尝试发出该错误；
     * 由于生命周期限制无法发出时返回false。
     * <p>
     * Unlike {@link #onError(Throwable)}, the {@code RxPlugins.onError}
     * is not called if the error can't be delivered.
     * 与{@link #onError(Throwable)}不同，错误无法传递时不会调用“RxPlugins.onError”。
     * @param t the throwable error to signal if possible, not null
     * @return true if successful, false if the downstream is not able to accept further
     *         events
     */
    boolean tryOnError(@NonNull Throwable t);
}
