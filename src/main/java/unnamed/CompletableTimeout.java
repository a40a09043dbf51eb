/*
 * Races a CompletableSource against a timer on the given RxScheduler, and one shared AtomicBoolean
 * decides which terminal event reaches downstream. subscribeActual gives downstream a
 * CompositeDisposable, then adds the timer's disposable and subscribes the source through
 * TimeoutObserver, which adds its own. If the source ends first, it disposes the set, which holds
 * the timer. If the timer fires first, TimeoutTask clears the set and either signals a
 * TimeoutException or subscribes the fallback, whose terminal event is passed on.
 */
package unnamed;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Completes or fails like the source, unless the source does not terminate in time:
 * then it switches to the fallback, or signals a {@link TimeoutException} if there is none.
 */
public final class CompletableTimeout extends Completable {
    public final CompletableSource source;
    public final long timeout;
    public final TimeUnit unit;
    public final RxScheduler scheduler;
    public final CompletableSource fallback;

    public CompletableTimeout(CompletableSource source, long timeout, TimeUnit unit, RxScheduler scheduler, CompletableSource fallback) {
        this.source = source;
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
        this.fallback = fallback;
    }

    @Override
    public void subscribeActual(CompletableObserver downstream) {
        CompositeDisposable d = new CompositeDisposable();
        // Downstream receives the set before the timer or source start, so its handle is the same
        // set that later holds them.
        downstream.onSubscribe(d);

        // Set by whichever of source and timer terminates first, and the other side then does
        // nothing.
        AtomicBoolean once = new AtomicBoolean();

        d.add(scheduler.scheduleDirect(new TimeoutTask(once, d, downstream), timeout, unit));

        source.subscribe(new TimeoutObserver(d, once, downstream));
    }

    public final class TimeoutTask implements Runnable {

        public final AtomicBoolean once;

        public final CompositeDisposable set;

        public final CompletableObserver downstream;

        public TimeoutTask(AtomicBoolean once, CompositeDisposable set, CompletableObserver downstream) {
            this.once = once;
            this.set = set;
            this.downstream = downstream;
        }

        @Override
        public void run() {
            if (once.compareAndSet(false, true)) {
                // Uses clear() where the terminal paths use dispose(), and the same set then
                // receives the fallback's disposable in FallbackObserver.onSubscribe.
                set.clear();
                if (fallback == null) {
                    // RxJava's ExceptionHelper.timeoutMessage builds the text from timeout and
                    // unit.
                    downstream.onError(new TimeoutException(ExceptionHelper.timeoutMessage(timeout, unit)));
                } else {
                    fallback.subscribe(new FallbackObserver());
                }
            }
        }

        /**
         * Has no once check because the timer has already won, which leaves the fallback as the
         * only upstream that can still signal.
         */
        public final class FallbackObserver implements CompletableObserver {

            @Override
            public void onSubscribe(Disposable d) {
                set.add(d);
            }

            @Override
            public void onError(Throwable e) {
                set.dispose();
                downstream.onError(e);
            }

            @Override
            public void onComplete() {
                set.dispose();
                downstream.onComplete();
            }

        }
    }

    public static final class TimeoutObserver implements CompletableObserver {

        public final CompositeDisposable set;
        public final AtomicBoolean once;
        public final CompletableObserver downstream;

        public TimeoutObserver(CompositeDisposable set, AtomicBoolean once, CompletableObserver downstream) {
            this.set = set;
            this.once = once;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            set.add(d);
        }

        @Override
        public void onComplete() {
            if (once.compareAndSet(false, true)) {
                set.dispose();
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (once.compareAndSet(false, true)) {
                set.dispose();
                downstream.onError(e);
            } else {
                // A late error after the timer has won cannot go downstream, so it goes to
                // RxPlugins.onError, while a late onComplete is simply dropped.
                RxPlugins.onError(e);
            }
        }

    }
}
