/*
 * Unwraps Notification items from the source: value notifications become onNext, while an error or
 * completion notification cancels the upstream and ends the downstream. A done flag lets only the
 * first terminal event through, whether it came as a notification or as the source's own onError
 * or onComplete.
 */
package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * Turns an Flowable of Notification instances into its standard
 * onXXX method calls.
 * 
 * @param <T> the source value type
 */
public final class FlowableDematerialize<T> extends FlowableOperatorBase<Notification<T>, T> {

    public FlowableDematerialize(AbstractFlowable<Notification<T>> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new DematerializeSubscriber<T>(s));
    }

    public static final class DematerializeSubscriber<T> implements FlowableSubscriber<Notification<T>>, RxSubscription {
        public final Subscriber<? super T> downstream;

        public RxSubscription upstream;

        public boolean done;

        public DematerializeSubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(RxSubscription s) {
            // validate rejects a second subscription, so downstream gets onSubscribe once.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(Notification<T> t) {
            // After termination, values and completions are dropped, and error notifications are
            // passed to RxPlugins.
            if (done) {
                if (t.isOnError()) {
                    RxPlugins.onError(t.getError());
                }
                return;
            }
            if (t.isOnError()) {
                // Upstream is cancelled before signalling because nothing after a terminal
                // notification is delivered.
                upstream.cancel();
                onError(t.getError());
            } else
            if (t.isOnComplete()) {
                upstream.cancel();
                onComplete();
            } else {
                downstream.onNext(t.getValue());
            }
        }

        @Override
        public void onError(Throwable t) {
            // A second terminal error goes to RxPlugins; a second completion is ignored.
            if (done) {
                RxPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        @Override
        public void request(long n) {
            // Requests pass straight through, so each requested unit covers one notification, the
            // terminal one included.
            upstream.request(n);
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }
    }
}
