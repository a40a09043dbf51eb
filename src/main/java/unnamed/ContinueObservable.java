/*
 * Adds nothing to AtomicCounter and only gives that type another name.
 */
package unnamed;

public class ContinueObservable extends AtomicCounter {
}
