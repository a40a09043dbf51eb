/*
 * Subscribes to every source in the array at once and signals the observer a single time, after
 * all of them have finished. A shared counter starts at the source count plus one, so the
 * subscribing thread's own final decrement keeps the terminal signal from firing while the loop is
 * still running. Errors pile up in one AtomicThrowable, and all inner Disposables go into one
 * CompositeDisposable that the observer receives.
 */
package unnamed;

import io.reactivex.internal.util.AtomicThrowable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Signals only after every source has terminated; errors are collected, not
 * raced.
 */
public final class CompletableMergeDelayErrorArray extends Completable {
    public final CompletableSource[] sources;

    public CompletableMergeDelayErrorArray(CompletableSource[] sources) {
        this.sources = sources;
    }

    @Override
    public void subscribeActual(final CompletableObserver mo) {
        final CompositeDisposable set = new CompositeDisposable();
        // For example, with two sources that complete synchronously the count goes 3, 2, 1, and
        // only the decrement after the loop reaches zero.
        final AtomicInteger wip = new AtomicInteger(sources.length + 1);
        final AtomicThrowable error = new AtomicThrowable();

        mo.onSubscribe(set);

        for (CompletableSource c : sources) {
            // Once the observer has disposed, the remaining sources are not subscribed and no
            // terminal signal is sent from here.
            if (set.isDisposed()) {
                return;
            }

            if (c == null) {
                // A null entry counts as a failed source, so its slot is released at once.
                error.addThrowable(new NullPointerException("A completable source is null"));
                wip.decrementAndGet();
                continue;
            }

            c.subscribe(new MergeInnerCompletableObserver(mo, set, error, wip));
        }

        if (wip.decrementAndGet() == 0) {
            Throwable ex = error.terminate();
            if (ex == null) {
                mo.onComplete();
            } else {
                mo.onError(ex);
            }
        }
    }

    public static final class MergeInnerCompletableObserver implements CompletableObserver {
        public final CompletableObserver downstream;

        public final CompositeDisposable set;

        public final AtomicThrowable error;

        public final AtomicInteger wip;

        public MergeInnerCompletableObserver(CompletableObserver mo, CompositeDisposable set, AtomicThrowable error, AtomicInteger wip) {
            this.downstream = mo;
            this.set = set;
            this.error = error;
            this.wip = wip;
        }

        @Override
        public void onSubscribe(Disposable d) {
            set.add(d);
        }

        @Override
        public void onError(Throwable e) {
            // Once the container has been terminated, addThrowable fails and the late error goes
            // to the global handler instead.
            if (error.addThrowable(e)) {
                decrementAndComplete();
            } else {
                RxPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            decrementAndComplete();
        }

        public void decrementAndComplete() {
            if (wip.decrementAndGet() == 0) {
                Throwable ex = error.terminate();
                if (ex == null) {
                    downstream.onComplete();
                } else {
                    downstream.onError(ex);
                }
            }
        }
    }
}
