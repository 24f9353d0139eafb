/*
 * Callback set for playback events: discontinuities, data events, idle, prepare, stop and end,
 * seeks, state changes, and session start, finish and reset.
 */
package app.dispatch;

import source.EventData;

/** Receives the playback events that the dispatchers of this package send. */
public interface PlaybackEventListener {
    void onDiscontinuityPending();

    void onDiscontinuity(int reason);

    void onDataEvent(EventData data);

    void onIdle();

    /**
     * index and position arrive with the EventContext that owns the count.
     */
    void onCountReported(EventContext owner, int index, long position);

    void onPrepared();

    void onStopped();

    void onEnded();

    void onSeekProcessed();

    void onStateChanging();

    void onStateChanged();

    void onSessionStarted();

    void onSessionFinished();

    void onSessionReset();
}
