/*
 * Forwards every Maybe signal unchanged and, on success, calls the consumer with the value only
 * after the downstream has received it. Disposal and the disposed state come straight from the
 * upstream Disposable.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Calls a consumer with the success value after it has been signalled downstream. 在向下游发出成功值之后，用该值调用消费者。
 * @param <T> the value type 元素类型
 */
public final class MaybeDoAfterSuccess<T> extends RxMaybeBase<T, T> {

    public final RxConsumer<? super T> onSuccessConsumer;

    public MaybeDoAfterSuccess(MaybeSource<T> source, RxConsumer<? super T> onSuccessConsumer) {
        super(source);
        this.onSuccessConsumer = onSuccessConsumer;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(new DoAfterObserver<T>(observer, onSuccessConsumer));
    }

    public static final class DoAfterObserver<T> implements MaybeObserver<T>, Disposable {
        public final MaybeObserver<? super T> downstream;

        public final RxConsumer<? super T> onSuccessConsumer;

        public Disposable upstream;

        public DoAfterObserver(MaybeObserver<? super T> actual, RxConsumer<? super T> onSuccessConsumer) {
            this.downstream = actual;
            this.onSuccessConsumer = onSuccessConsumer;
        }

        @Override
        public void onSubscribe( Disposable d) {
            // Only the first valid Disposable is kept and announced downstream, with this observer
            // as the handle.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // The downstream sees the value first, so a slow or failing consumer cannot hold back
            // or change what it receives.
            downstream.onSuccess(value);

            try {
                onSuccessConsumer.accept(value);
            } catch (Throwable ex) {
                RxExceptions.throwIfFatal(ex);
                RxPlugins.onError(ex);
            }
        }

        @Override
        public void onError( Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
