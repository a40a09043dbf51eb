/*
 * Adds a public AtomicInteger counter, updated atomically across threads, to CounterBase.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomicCounter extends CounterBase {
	public final AtomicInteger counter = new AtomicInteger();
}
