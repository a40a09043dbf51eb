/*
 * Makes disposal of a Completable subscription cancel the upstream on a given scheduler, not on
 * the thread that disposes. subscribeActual wraps each downstream observer in DisposeOnObserver,
 * which the downstream receives as its Disposable. dispose marks the wrapper disposed at once, so
 * later terminal events are dropped, or sent to RxPlugins if they are errors. It then schedules
 * run, which disposes the upstream.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

public final class CompletableDisposeOn extends Completable {

    public final CompletableSource source;
    public final RxScheduler scheduler;

    public CompletableDisposeOn(CompletableSource source, RxScheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        source.subscribe(new DisposeOnObserver(observer, scheduler));
    }

    public static final class DisposeOnObserver implements CompletableObserver, Disposable, Runnable {

        public final CompletableObserver downstream;
        public final RxScheduler scheduler;

        public Disposable upstream;

        public volatile boolean disposed;

        public DisposeOnObserver(CompletableObserver downstream, RxScheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first non-null Disposable; a second onSubscribe disposes
            // the new one and reports a protocol violation instead of replacing upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            // The flag is set before scheduling, so isDisposed and the terminal callbacks see it
            // even before run executes.
            scheduler.scheduleDirect(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            // Relies on onSubscribe having stored upstream first.
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public void onComplete() {
            if (!disposed) {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (!disposed) {
                downstream.onError(e);
            } else {
                // After disposal an error has no receiver, so it goes to the global handler
                // instead of being lost.
                RxPlugins.onError(e);
            }
        }
    }

}
