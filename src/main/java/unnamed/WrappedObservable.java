package unnamed;

public final class WrappedObservable<T> extends AbstractFlowable<T> {
  public final CompletableSource source;

  public WrappedObservable(CompletableSource source) {
    this.source = source;
  }

  /**
   * Each subscriber gets its own adapter, and the source is subscribed again for each one.
   */
  @Override public void subscribeActual(Subscriber<? super T> s) {
    CompletableToFlowableDispose flowableDispose = new CompletableToFlowableDispose(s);
    source.subscribe(flowableDispose);
  }
}
