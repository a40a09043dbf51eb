package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * An empty source that completes right after subscription.
 * 
 * <p>It is stateless, so one shared instance is used.
 */
public final class MaybeEmpty extends Maybe<Object> implements ValueCallable<Object> {
    public static final MaybeEmpty EMPTY = new MaybeEmpty();

    @Override
    public void subscribeActual(MaybeObserver<? super Object> observer) {
        // Completes right after subscribing and emits no items.
        EmptyDisposable.complete(observer);
    }

    @Override
    public Object call() {
        // null stands for the empty value.
        return null;
    }
}
