/*
 * Subscribes by passing the downstream observer through the transformer and subscribing the source
 * with the observer it returns. A NullPointerException is rethrown to the caller; any other
 * failure goes to RxPlugins.onError once fatal errors have been rethrown.
 */
package unnamed;

public final class CompletableLift extends Completable {
    public final CompletableSource source;
    public final RxFunction transformer;

    public CompletableLift(CompletableSource source, RxFunction transformer) {
        this.source = source;
        this.transformer = transformer;
    }

    @Override
    public void subscribeActual(final CompletableObserver downstream) {
        // apply the observer transformer
        try {
            CompletableObserver o = transformer.apply(downstream);
            // connect it to the source
            source.subscribe(o);
        } catch (NullPointerException ex) {  // NOPMD
            throw ex;
        } catch (Throwable ex) {
            RxExceptions.throwIfFatal(ex);
            RxPlugins.onError(ex);
        }
    }

}
