/*
 * Holds a single static int log level that any code can read or change.
 */
package logging;

public final class LogSettings {
    public static int level;
}
