/*
 * Emitter contract for pushing signals into a Flowable, adding the outstanding request count, a
 * cancellation state, resource hooks, a non-throwing error attempt and a serialized view.
 */
package unnamed;

public interface FlowableEmitter<T> extends Emitter<T> {

    long requested();


    @Override
    void onNext(T value);

    @Override
    void onError(Throwable error);

    @Override
    void onComplete();

    boolean tryOnError(Throwable error);


    boolean isCancelled();

    void setDisposable(Disposable d);


    void setCancellable(Cancellable c);


    FlowableEmitter<T> serialize();
}
