/*
 * Contract for a source that pushes values into a given DataEmitter.
 */
package unnamed;

public interface EmitterSource<T> {
    void subscribe(DataEmitter<T> emitter) throws Exception;
}
