/*
 * A BaseFuture subclass adding one mutable static int, state, shared across all instances.
 */
package async;

import futures.BaseFuture;

public final class ResultFuture extends BaseFuture {
    public static int state;
}
