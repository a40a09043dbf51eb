/*
 * Callback with three signals: the subscription's Disposable, a success value and an error.
 */
package unnamed;

public interface SingleObserverCallback<T> {
    void onSubscribe(Disposable d);


    void onSuccess(T t);

    void onError(Throwable e);
}
