/*
 * Reports an owner, index and position to a PlaybackEventListener when invoked; mode 0 instead
 * reports idle and reads none of them.
 */
package app.dispatch;

public final class IndexedAction implements common.Runnable
{
    public final int index;
    public final EventContext owner;
    public final long position;
    public final int mode;

    public IndexedAction(EventContext owner, int index, long position, long timestamp, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
        this.position = position;
    }

    @Override
    public final void invoke(Object target) {
        switch (mode) {
            case 0: {
                ((PlaybackEventListener) target).onIdle();
                return;
            }
            default: {
                ((PlaybackEventListener) target).onCountReported(owner, index, position);
                return;
            }
        }
    }
}
