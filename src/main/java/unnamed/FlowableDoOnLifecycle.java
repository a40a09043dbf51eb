/*
 * Flowable operator that runs callbacks at lifecycle points of a subscription: when the upstream
 * subscription arrives, on each request amount, and on cancel. subscribeActual wraps the
 * downstream in SubscriptionLambdaSubscriber, which sits between upstream and downstream as both
 * subscriber and subscription. Its upstream field doubles as the cancelled flag through
 * SubscriptionHelper.CANCELLED. Once cancelled, or once the onSubscribe callback has failed, a
 * completion is dropped and an error goes to RxPlugins instead of downstream.
 */
package unnamed;

import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class FlowableDoOnLifecycle<T> extends FlowableOperatorBase<T, T> {

  public final RxConsumer<? super RxSubscription> onSubscribe;
  public final ThrowingLongConsumer onRequest;
  public final RxAction onCancel;

  public FlowableDoOnLifecycle(AbstractFlowable<T> source, RxConsumer<? super RxSubscription> onSubscribe,
                        ThrowingLongConsumer onRequest, RxAction onCancel) {
    super(source);
    this.onSubscribe = onSubscribe;
    this.onRequest = onRequest;
    this.onCancel = onCancel;
  }

  @Override
  public void subscribeActual(Subscriber<? super T> s) {
    source.subscribe(new SubscriptionLambdaSubscriber<T>(s, onSubscribe, onRequest, onCancel));
  }

  public static final class SubscriptionLambdaSubscriber<T> implements FlowableSubscriber<T>, RxSubscription {

    public final Subscriber<? super T> downstream;
    public final RxConsumer<? super RxSubscription> onSubscribe;
    public final RxAction onCancel;
    public final ThrowingLongConsumer onRequest;

    /**
     * Null until onSubscribe accepts a subscription.
     */
    public RxSubscription upstream;

    public SubscriptionLambdaSubscriber(Subscriber<? super T> actual, RxConsumer<? super RxSubscription> onSubscribe,
                            ThrowingLongConsumer onRequest, RxAction onCancel) {
      this.downstream = actual;
      this.onSubscribe = onSubscribe;
      this.onCancel = onCancel;
      this.onRequest = onRequest;
    }

    @Override
    public void cancel() {
      // Only the first cancel runs the callback; later upstream errors then go to RxPlugins.
      RxSubscription s = upstream;
      if (s == SubscriptionHelper.CANCELLED) {
        return;
      }
      // Marked before the callback runs, so a reentrant cancel from inside onCancel returns at the
      // check above.
      upstream = SubscriptionHelper.CANCELLED;
      try {
        onCancel.run();
      } catch (Throwable e) {
        Exceptions.throwIfFatal(e);
        RxPlugins.onError(e);
      }
      // Uses the saved local s, since the field now holds CANCELLED.
      s.cancel();
    }

    @Override
    public void onComplete() {
      // CANCELLED here means downstream cancelled, or the onSubscribe callback failed and
      // downstream already got that error, so the terminal signal is dropped.
      if (upstream != SubscriptionHelper.CANCELLED) {
        downstream.onComplete();
      }
    }

    @Override
    public void onError(Throwable t) {
      if (upstream != SubscriptionHelper.CANCELLED) {
        downstream.onError(t);
      } else {
        RxPlugins.onError(t);
      }
    }

    @Override
    public void onNext(T t) {
      downstream.onNext(t);
    }

    @Override
    public void onSubscribe(RxSubscription s) {
      try {
        onSubscribe.accept(s);
      } catch (Throwable e) {
        Exceptions.throwIfFatal(e);
        // On callback failure the upstream is cancelled and downstream gets onSubscribe plus
        // onError from EmptySubscription.error, returning before downstream ever sees this
        // subscriber.
        s.cancel();
        upstream = SubscriptionHelper.CANCELLED;
        EmptySubscription.error(e, downstream);
        return;
      }
      // validate rejects s when upstream is already set, so downstream.onSubscribe runs at most
      // once.
      if (SubscriptionHelper.validate(upstream, s)) {
        upstream = s;
        downstream.onSubscribe(this);
      }
    }

    @Override
    public void request(long n) {
      // A failing onRequest callback is reported to RxPlugins but does not stop the request from
      // reaching upstream.
      try {
        onRequest.accept(n);
      } catch (Throwable e) {
        Exceptions.throwIfFatal(e);
        RxPlugins.onError(e);
      }
      upstream.request(n);
    }
  }
}
