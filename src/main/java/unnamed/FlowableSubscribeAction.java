/*
 * Callback that receives a FlowableEmitter to push items and may throw.
 */
package unnamed;

public interface FlowableSubscribeAction<T> {
    void subscribe(FlowableEmitter<T> emitter) throws Exception;
}
