/*
 * Re-emits each upstream value and the completion on a scheduler worker after the given delay,
 * while requests pass straight upstream. Errors use the same delay only when delayError is set;
 * otherwise they are scheduled at once, and the downstream is first wrapped in
 * RxSubscriberWrapper. One worker is created per subscription and is disposed after the terminal
 * signal is delivered, or on cancel.
 */
package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.TimeUnit;

/**
 * Delays the emission of elements and termination event from upstream according to
 * a fixed time delay each.
 *
 * @param <T> the value type 元素类型
 */
public final class FlowableDelay<T> extends FlowableOperatorBase<T, T> {
    public final long delay;

    public final TimeUnit unit;

    public final RxScheduler scheduler;

    public final boolean delayError;

    public FlowableDelay(AbstractFlowable<T> source, long delay, TimeUnit unit, RxScheduler scheduler, boolean delayError) {
        super(source);
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        Subscriber<? super T> subscriber;
        if (delayError) {
            subscriber = s;
        } else {
            subscriber = new RxSubscriberWrapper<>(s);
        }
        // A fresh worker per subscriber, so disposing it on termination affects only this
        // subscription.
        RxScheduler.RxWorker w = scheduler.createWorker();

        source.subscribe(new DelaySubscriber<>(subscriber, delay, unit, w, delayError));
    }

    public static final class DelaySubscriber<T> implements FlowableSubscriber<T>, RxSubscription {
        public final Subscriber<? super T> downstream;

        public final long delay;

        public final TimeUnit unit;

        public final RxScheduler.RxWorker worker;

        public final boolean delayError;

        public RxSubscription upstream;

        public DelaySubscriber(Subscriber<? super T> actual, long delay, TimeUnit unit, RxScheduler.RxWorker worker, boolean delayError) {
            this.downstream = actual;
            this.delay = delay;
            this.unit = unit;
            this.worker = worker;
            this.delayError = delayError;
        }

        @Override
        public void onSubscribe( RxSubscription s) {
            // validate rejects a second subscription while one is already set, so
            // downstream.onSubscribe runs at most once.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            worker.schedule(new OnNextTask(t), delay, unit);
        }

        @Override
        public void onError( Throwable t) {
            // With a 100 ms delay and delayError false, a value at t=0 is due at t=100 but an
            // error at t=50 is scheduled for t=50, so it can reach the downstream before that
            // value; with delayError true it is due at t=150, after the value.
            worker.schedule(new OnErrorTask(t), delayError ? delay : 0, unit);
        }

        @Override
        public void onComplete() {
            worker.schedule(new OnCompleteTask(), delay, unit);
        }

        @Override
        public void request(long n) {
            // Nothing is buffered here, since each value is scheduled as it arrives, so demand is
            // forwarded unchanged.
            upstream.request(n);
        }

        @Override
        public void cancel() {
            // Stops upstream, then disposes the same worker that the terminal tasks dispose.
            upstream.cancel();
            worker.dispose();
        }

        public final class OnNextTask implements Runnable {
            public final T value;

            public OnNextTask(T value) {
                this.value = value;
            }

            @Override
            public void run() {
                downstream.onNext(value);
            }
        }

        public final class OnErrorTask implements Runnable {
            public final Throwable e;

            public OnErrorTask(Throwable e) {
                this.e = e;
            }

            @Override
            public void run() {
                // The finally block disposes the worker even if the downstream throws.
                try {
                    downstream.onError(e);
                } finally {
                    worker.dispose();
                }
            }
        }

        public final class OnCompleteTask implements Runnable {
            @Override
            public void run() {
                try {
                    downstream.onComplete();
                } finally {
                    worker.dispose();
                }
            }
        }
    }
}
