package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's ObservableField (androidx.databinding, not served): a
 * value that tells its callbacks when it is replaced by another.
 */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
