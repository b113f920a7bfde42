/*
 * Empty type; ProgressSource casts it to ProgressDispatcher to reach the handler.
 */
package app.glide;

public interface ProgressRegistry {
}
