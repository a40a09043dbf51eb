/*
 * Holds a shared boxed Boolean constant whose value is false.
 */
package unnamed;

public final class BooleanConstants {
    /**
     * 默认值
     */
    public static final Boolean DEFAULT_FALSE = false;
}
