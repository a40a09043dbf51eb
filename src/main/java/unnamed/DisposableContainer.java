/*
 * Contract for adding and removing Disposable items, each call returning a boolean result.
 */
package unnamed;

public interface DisposableContainer {
    boolean add(Disposable item);

    boolean delete(Disposable item);

    boolean remove(Disposable item);
}
