/*
 * Completes each subscriber with an error at once: every subscription calls errorSupplier anew,
 * and whatever it returns, or the exception it throws, goes to EmptyDisposable.error, which hands
 * the observer an empty disposable and then that error.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

/**
 * Signals a Throwable returned by the callback function.
 */
public final class ErrorSource extends Completable {

    public final Callable<? extends Throwable> errorSupplier;

    public ErrorSource(Callable<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        Throwable error;
        try {
            error = ObjectHelper.requireNonNull(errorSupplier.call(), "The error returned is null");
        } catch (Throwable ex) {
            error = ex;
            Exceptions.throwIfFatal(ex);
        }
        EmptyDisposable.error(error, observer);
    }
}
