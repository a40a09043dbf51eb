/*
 * Wraps a Maybe source so that a two-argument callback runs on each terminal event before the
 * event reaches the observer. The callback receives the value and null on success, null and the
 * error on failure, and two nulls on completion. If the callback throws on success or completion,
 * the signal becomes an error; if it throws on error, both throwables are combined. The wrapper
 * also acts as the observer's Disposable and delegates to the upstream.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;

public final class MaybeDoOnEvent<T> extends RxMaybeBase<T, T> {

    public final PairConsumer<? super T, ? super Throwable> onEvent;

    public MaybeDoOnEvent(MaybeSource<T> source, PairConsumer<? super T, ? super Throwable> onEvent) {
        super(source);
        this.onEvent = onEvent;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(new DoOnEventObserver<T>(observer, onEvent));
    }


    public static final class DoOnEventObserver<T> implements MaybeObserver<T>, Disposable {

        public final MaybeObserver<? super T> downstream;

        public final PairConsumer<? super T, ? super Throwable> consumer;

        public Disposable upstream;

        public DoOnEventObserver(MaybeObserver<? super T> observer, PairConsumer<? super T, ? super Throwable> consumer) {
            this.downstream = observer;
            this.consumer = consumer;
        }

        @Override
        public void dispose() {
            upstream.dispose();
            // Marking the reference as DISPOSED after delegating keeps isDisposed true once the
            // upstream reference is replaced.
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second onSubscribe, so the downstream receives this wrapper only
            // once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // The upstream is marked as disposed before the callback runs, so isDisposed reports
            // true once any terminal signal has arrived.
            upstream = DisposableHelper.DISPOSED;
            try {
                consumer.accept(value, null);
            } catch (Throwable ex) {
                // throwIfFatal rethrows fatal errors instead of routing them downstream; for other
                // failures the value is dropped and only the callback's error is sent.
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }

            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            try {
                consumer.accept(null, e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // Both errors are kept; for example, an IOException plus a failing callback arrive
                // downstream as one CompositeException holding the two.
                e = new CompositeException(e, ex);
            }
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            try {
                consumer.accept(null, null);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }
            downstream.onComplete();
        }
    }
}
