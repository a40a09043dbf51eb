/*
 * Callback that receives a SingleEmitter to signal one result and may throw.
 */
package unnamed;

public interface SingleSubscribeAction<T> {
    void subscribe(SingleEmitter<T> emitter) throws Exception;
}
