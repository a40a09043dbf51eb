package unnamed;

import java.util.concurrent.Callable;

/**
 * A Callable subinterface with the exception declaration removed for
 * the call() method.
 *
 * @param <T> the value type returned
 */
public interface ValueCallable<T> extends Callable<T> {

    /**
     * Redeclared without throws, so callers need not catch checked exceptions.
     */
    @Override
    T call();
}
