/*
 * Subscribes to each source as it is pulled from the iterable, and all of them share one
 * CompositeDisposable, one error collector and one in-flight counter. Failures from the iterator
 * are gathered rather than sent at once. No terminal signal is sent from here unless the counter
 * reaches zero.
 */
package unnamed;

import io.reactivex.internal.util.AtomicThrowable;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Subscribes to every CompletableSource the Iterable yields, without
 * waiting for the earlier ones to finish.
 */
public final class CompletableMergeDelayErrorIterable extends Completable {

    public final Iterable<? extends CompletableSource> sources;

    /**
     * Every source is subscribed at once without waiting for earlier ones.
     */
    public CompletableMergeDelayErrorIterable(Iterable<? extends CompletableSource> sources) {
        this.sources = sources;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {

        // The composite goes downstream first, so disposing it stops the loop at its next check.
        CompositeDisposable set = new CompositeDisposable();
        observer.onSubscribe(set);

        Iterator<? extends CompletableSource> e;

        try {
            e = ObjectHelper.requireNonNull(sources.iterator(), "The source iterator returned is null");
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            observer.onError(ex);
            return;
        }

        // Starts at 1 for the iteration itself, so inners that finish early cannot bring the count
        // to zero before every source has been pulled.
        final AtomicInteger wip = new AtomicInteger(1);
        AtomicThrowable error = new AtomicThrowable();

        do {
            // Once disposed, the method returns without any terminal signal.
            if (set.isDisposed()) {
                return;
            }

            boolean b;

            try {
                b = e.hasNext();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // A failing hasNext or next, or a null source, ends iteration; sources already
                // subscribed keep running and the error is held for later.
                error.addThrowable(ex);
                break;
            }

            if (!b) {
                break;
            }

            if (set.isDisposed()) {
                return;
            }

            CompletableSource p;

            try {
                p = ObjectHelper.requireNonNull(e.next(), "The iterator returned a null CompletableSource");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                error.addThrowable(ex);
                break;
            }

            if (set.isDisposed()) {
                return;
            }

            // Incremented before subscribe, so a source that finishes synchronously still leaves
            // the count above zero; with two sources the count is 3 when the loop ends.
            wip.getAndIncrement();

            p.subscribe(new CompletableMergeDelayErrorArray.MergeInnerCompletableObserver(observer, set, error, wip));
        } while (true);

        // Releases the iteration's share; while inners still hold counts the value stays above
        // zero and nothing is signalled here.
        if (wip.decrementAndGet() == 0) {
            Throwable ex = error.terminate();
            if (ex == null) {
                observer.onComplete();
            } else {
                observer.onError(ex);
            }
        }
    }

}
