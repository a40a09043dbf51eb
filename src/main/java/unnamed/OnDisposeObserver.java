package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Runs a consumer when the subscription arrives and an action when the downstream disposes,
 * forwarding all signals unchanged.
 */
public final class OnDisposeObserver<T> implements RxObserver<T>, Disposable {
    public final RxObserver<? super T> downstream;
    public final RxConsumer<? super Disposable> onSubscribeConsumer;
    public final RxAction onDisposeAction;

    public Disposable upstream;

    public OnDisposeObserver(RxObserver<? super T> downstream, RxConsumer<? super Disposable> onSubscribeConsumer, RxAction onDisposeAction) {
        this.downstream = downstream;
        this.onSubscribeConsumer = onSubscribeConsumer;
        this.onDisposeAction = onDisposeAction;
    }

    @Override
    public void onSubscribe( Disposable d) {

        // if the consumer fails, dispose upstream and signal the error downstream
        try {
            onSubscribeConsumer.accept(d);
        } catch (final Throwable e) {
            RxExceptions.throwIfFatal(e);

            // Upstream is disposed and marked DISPOSED before the error is sent. Any later onError
            // then goes to RxPlugins, and a later onComplete is dropped.
            d.dispose();
            upstream = DisposableHelper.DISPOSED;
            EmptyDisposable.error(e, downstream);
            return;
        }

        // A second onSubscribe is rejected, so upstream is set only once.
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onError( Throwable e) {
        // DISPOSED is set by the consumer-failure path, a terminal signal and dispose(). Errors
        // after any of them go to RxPlugins.
        if (upstream != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        } else {
            RxPlugins.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (upstream != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }
        // no need to call onComplete after dispose
    }

    @Override
    public void dispose() {
        // Only the first dispose, before a terminal signal, runs the action.
        Disposable d = upstream;
        if (d == DisposableHelper.DISPOSED) {
            return;
        }
        upstream = DisposableHelper.DISPOSED;

        // a failing action is reported, upstream is disposed anyway
        try {
            onDisposeAction.run();
        } catch (final Throwable e) {
            RxExceptions.throwIfFatal(e);

            RxPlugins.onError(e);
        }

        // Runs even if the action threw a non-fatal error, so the upstream is always released.
        d.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
