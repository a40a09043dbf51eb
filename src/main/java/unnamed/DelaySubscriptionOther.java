/*
 * Delays subscribing to the main source until another publisher emits its first item or completes,
 * then relays the main source's signals to the subscriber. An arbiter given to the subscriber up
 * front first holds the trigger publisher's subscription and later switches to the main source's
 * subscription, so requests and cancellation reach whichever is current. An error from the trigger
 * before the switch goes straight to the subscriber.
 */
package unnamed;

import io.reactivex.internal.subscriptions.SubscriptionArbiter;

public final class DelaySubscriptionOther<T, U> extends AbstractFlowable<T> {
    public final Publisher<? extends T> source;
    public final Publisher<U> other;

    public DelaySubscriptionOther(Publisher<? extends T> source, Publisher<U> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> child) {
        final SubscriptionArbiter serial = new SubscriptionArbiter();
        child.onSubscribe(serial);

        other.subscribe(new OtherSubscriber(serial, child));
    }

    public final class OtherSubscriber implements FlowableSubscriber<U> {

        public final Subscriber<? super T> downstream;
        public final SubscriptionArbiter arbiter;

        public boolean done;

        public OtherSubscriber(SubscriptionArbiter arbiter, Subscriber<? super T> child) {
            this.arbiter = arbiter;
            this.downstream = child;
        }

        @Override
        public void onSubscribe(RxSubscription s) {
            // The wrapper ignores downstream requests, so they accumulate in the arbiter for the
            // main source while cancellation still reaches the trigger.
            arbiter.setSubscription(new NoRequestSubscription(s));
            // The trigger is requested without bound because its items only mark timing.
            s.request(Long.MAX_VALUE);
        }

        @Override
        public void onNext(U t) {
            // Any item counts as the trigger; the done flag turns later items and a later
            // completion into no-ops.
            onComplete();
        }

        @Override
        public void onError(Throwable t) {
            // After the switch, the subscriber belongs to the main source, so a late trigger error
            // cannot reach it.
            if (done) {
                RxPlugins.onError(t);
            } else {
                done = true;
                downstream.onError(t);
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            source.subscribe(new DelayedMainSubscriber());
        }

        public final class DelayedMainSubscriber implements FlowableSubscriber<T> {

            @Override
            public void onSubscribe(RxSubscription s) {
                // The arbiter passes requests made so far on to this new subscription.
                arbiter.setSubscription(s);
            }

            @Override
            public void onNext(T t) {
                downstream.onNext(t);
            }

            @Override
            public void onError(Throwable t) {
                downstream.onError(t);
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }

        }

        public final class NoRequestSubscription implements RxSubscription {
            public final RxSubscription upstream;

            public NoRequestSubscription(RxSubscription s) {
                this.upstream = s;
            }

            @Override
            public void request(long n) {
                // deliberately no op
            }

            @Override
            public void cancel() {
                upstream.cancel();
            }
        }
    }
}
