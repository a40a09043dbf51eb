/*
 * Bridges a single-value callback to a blocking Future with a latch of count one. onSuccess or
 * onError stores the result and counts down, and cancel counts down after disposing the upstream.
 * get waits on the latch, then reports cancellation, error or value, in that order. The upstream
 * reference also records how the future ended: DisposableHelper.DISPOSED after a cancel, this
 * instance after a result.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * An observer of a single value that is also a Future; get() blocks
 * until the value or an error has arrived, then returns or throws it.
 * @param <T> the value type
 */
public final class BlockingValueFuture<T> extends CountDownLatch
        implements SingleObserverCallback<T>, Future<T>, Disposable {

    /**
     * Both result fields are written before countDown, so get reads them only after the latch has
     * opened.
     */
    public T value;
    public Throwable error;

    public final AtomicReference<Disposable> upstream;

    /**
     * Creates a BlockingValueFuture instance waiting for one signal.
     */
    public BlockingValueFuture() {
        super(1);
        this.upstream = new AtomicReference<Disposable>();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        for (;;) {
            Disposable d = upstream.get();
            // Upstream is this once a result arrived, or DISPOSED after an earlier cancel; in both
            // cases there is nothing left to cancel, so the answer is false.
            if (d == this || d == DisposableHelper.DISPOSED) {
                return false;
            }
            // The CAS picks one winner between cancel and a racing result; if upstream changed in
            // between, the loop rereads and tries again.
            if (upstream.compareAndSet(d, DisposableHelper.DISPOSED)) {
                if (d != null) {
                    d.dispose();
                }
                // Opens the latch so threads blocked in get wake and see the cancellation.
                countDown();
                return true;
            }
        }
    }

    @Override
    public boolean isCancelled() {
        return DisposableHelper.isDisposed(upstream.get());
    }

    @Override
    public boolean isDisposed() {
        return isDone();
    }

    @Override
    public boolean isDone() {
        return getCount() == 0;
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        if (getCount() != 0) {
            BlockingHelper.verifyNonBlocking();
            await();
        }

        // Cancellation is checked before error because onError may have written error just before
        // losing its CAS to cancel.
        if (isCancelled()) {
            throw new CancellationException();
        }

        Throwable ex = error;
        if (ex != null) {
            throw new ExecutionException(ex);
        }

        return value;
    }

    @Override
    public T get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {

        if (getCount() != 0) {
            BlockingHelper.verifyNonBlocking();
            if (!await(timeout, unit)) {
                throw new TimeoutException(ExceptionHelper.timeoutMessage(timeout, unit));
            }
        }

        if (isCancelled()) {
            throw new CancellationException();
        }

        Throwable ex = error;
        if (ex != null) {
            throw new ExecutionException(ex);
        }

        return value;
    }

    @Override
    public void onError(Throwable e) {
        Disposable d;
        for (;;) {
            d = upstream.get();
            // After a cancel the error has no receiver, so it goes to RxPlugins instead of being
            // stored.
            if (d == DisposableHelper.DISPOSED) {
                RxPlugins.onError(e);
                return;
            }
            error = e;
            // If the CAS fails, the next pass rereads upstream, so a cancel that arrived meanwhile
            // is seen.
            if (upstream.compareAndSet(d, this)) {
                break;
            }
        }
        countDown();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce keeps only the first Disposable; one arriving after a cancel finds DISPOSED and
        // is disposed.
        DisposableHelper.setOnce(upstream, d);
    }

    @Override
    public void onSuccess(T t) {
        Disposable d = upstream.get();
        if (d == DisposableHelper.DISPOSED) {
            return;
        }
        value = t;
        // The CAS result is ignored: if a cancel won the race the future still reads as cancelled,
        // and a second countDown on an open latch has no effect.
        upstream.compareAndSet(d, this);
        countDown();
    }

    @Override
    public void dispose() {
        // Subscription & Future can't be disposed
    }
}
