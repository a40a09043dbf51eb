/*
 * Emits a Notification each time the view is long-clicked and the callable returns true. On
 * subscribe, the listener is handed to the observer as its disposable and installed on the view.
 * Disposing it removes the view's long-click listener. An exception from the callable ends the
 * stream with onError and disposes the listener.
 */
package unnamed;

import android.view.View;

import com.jakewharton.rxbinding2.internal.Notification;

import java.util.concurrent.Callable;

public final class ViewLongClickObservable extends RxObservable<Object> {
  public final View view;
  public final Callable<Boolean> callable;

  public ViewLongClickObservable(View view, Callable<Boolean> callable) {
    this.view = view;
    this.callable = callable;
  }

  @Override public void subscribeActual(RxObserver<? super Object> observer) {
    if (!MainThreadPreconditions.checkMainThread(observer)) {
      return;
    }
    ViewLongClickObserver listener = new ViewLongClickObserver(view, callable, observer);
    observer.onSubscribe(listener);
    // A view holds one long-click listener, so this replaces any earlier one.
    view.setOnLongClickListener(listener);
  }

  public static final class ViewLongClickObserver extends UiThreadDisposable
      implements View.OnLongClickListener {
    public final View view;
    public final Callable<Boolean> callable;
    public final RxObserver<? super Object> observer;

    public ViewLongClickObserver(View view, Callable<Boolean> callable,
        RxObserver<? super Object> observer) {
      this.view = view;
      this.observer = observer;
      this.callable = callable;
    }

    @Override public void onDispose() {
      view.setOnLongClickListener(null);
    }

    @Override public boolean onLongClick(View v) {
      if (!isDisposed()) {
        try {
          // Returning true consumes the long click only when an item was emitted. Otherwise the
          // view treats it as unhandled.
          if (callable.call()) {
            observer.onNext(Notification.INSTANCE);
            return true;
          }

        } catch (Exception e) {
          // After the error, dispose detaches the listener so no further items follow the terminal
          // event.
          observer.onError(e);
          dispose();
        }
      }
      return false;
    }
  }
}
