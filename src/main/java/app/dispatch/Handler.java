package app.dispatch;

/** Receives the lifecycle calls of MultiRule and ValueRule. */
public interface Handler {
    /**
     * Each method takes one lifecycle step and returns nothing.
     */
    void reset();

    void start();

    void prepare();

    void finish();

    void stop();

    void open();

    void pause();

    void close();
}
