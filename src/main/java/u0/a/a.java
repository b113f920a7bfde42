/*
 * Declares a generic supplier: get returns one value of type T.
 */
package u0.a;

public interface a<T> {

    T get();
}
