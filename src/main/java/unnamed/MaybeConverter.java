/*
 * Function that turns a Maybe into a value of another type R.
 */
package unnamed;

public interface MaybeConverter<T, R> {
    R apply(Maybe<T> maybe);
}
