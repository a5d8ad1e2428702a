/*
 * Detachable handle to a running receiver that reports whether it requests precise updates.
 */
package app.landmarks;

public interface LocationReceiverState extends Detachable {

    boolean isPrecise();
}
