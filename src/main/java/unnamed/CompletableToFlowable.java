/*
 * Exposes a CompletableSource as a Flowable by subscribing a CompletableToFlowableDispose wrapper
 * around each subscriber.
 */
package unnamed;

public final class CompletableToFlowable<T> extends AbstractFlowable<T> {
  public final CompletableSource source;

  public CompletableToFlowable(CompletableSource source) {
    this.source = source;
  }

  @Override public void subscribeActual(Subscriber<? super T> s) {
    source.subscribe(new CompletableToFlowableDispose(s));
  }
}
