/*
 * Checks which listener callbacks each dispatch object sends, in what order and with which
 * arguments. A dynamic proxy implements the requested interface and logs each call as its method
 * name followed by its arguments. sent clears the log, invokes the event once on a fresh recorder
 * and returns a copy. Mode numbers pick the callbacks, and some modes send two calls whose order
 * is part of the expectation.
 */
package app.dispatch;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.yandex.mobile.ads.impl.na_2;
import com.yandex.mobile.ads.impl.po0;
import com.yandex.mobile.ads.impl.u81;
import com.yandex.mobile.ads.impl.zk0;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import source.EventData;

public class EventDispatchTest {
    private final List<Object> calls = new ArrayList<>();

    /** A listener of the given type that records each call as [name, args...]. */
    private <T> T recorder(Class<T> type) {
        // The handler always returns null, which works for void or object-returning methods; a
        // method returning a primitive would throw NullPointerException from the proxy, so the
        // recorded interfaces must not declare one.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            List<Object> call = new ArrayList<>(Collections.singletonList(method.getName()));
            // Proxy passes null args for a method with no parameters, so such calls are logged as
            // the name alone.
            if (args != null) {
                call.addAll(asList(args));
            }
            calls.add(call);
            return null;
        }));
    }

    private List<Object> sent(common.Runnable event) {
        // Uses PlaybackEventListener unless a test names another interface.
        return sent(event, PlaybackEventListener.class);
    }

    private List<Object> sent(common.Runnable event, Class<?> type) {
        calls.clear();
        event.invoke(recorder(type));
        // Returns a copy so the next clear does not empty a list a test still holds.
        return new ArrayList<>(calls);
    }

    @Test
    public void taskDispatcherSendsOneEventPerModeAndAPairInOrderOtherwise() {
        assertEquals(asList(asList("onPrepared")), sent(new TaskDispatcher(0)));
        assertEquals(asList(asList("onStopped")), sent(new TaskDispatcher(1)));
        assertEquals(asList(asList("onEnded")), sent(new TaskDispatcher(2)));
        assertEquals(asList(asList("onSeekProcessed")), sent(new TaskDispatcher(3)));
        // Mode 9 sends two calls, and the list comparison fixes onStateChanging before
        // onStateChanged.
        assertEquals(asList(asList("onStateChanging"), asList("onStateChanged")), sent(new TaskDispatcher(9)));
    }

    @Test
    public void modeDispatcherStartsFinishesOrResetsTheSession() {
        assertEquals(asList(asList("onSessionStarted")), sent(new ModeDispatcher(0)));
        assertEquals(asList(asList("onSessionFinished")), sent(new ModeDispatcher(1)));
        assertEquals(asList(asList("onSessionReset")), sent(new ModeDispatcher(7)));
    }

    @Test
    public void indexedActionReportsIdleOrItsFields() {
        EventContext owner = new EventContext() {};
        // A final argument of 0 sends onIdle with no fields. A final argument of 1 sends the
        // owner, 2 and 500L, but never 9L.
        assertEquals(asList(asList("onIdle")), sent(new IndexedAction(owner, 2, 500L, 9L, 0)));
        assertEquals(asList(asList("onCountReported", owner, 2, 500L)), sent(new IndexedAction(owner, 2, 500L, 9L, 1)));
    }

    @Test
    public void deferredEventCallModeZeroSendsPendingThenDiscontinuity() {
        // Mode 0 sends onDiscontinuityPending first, then passes only the integer 3 onward,
        // ignoring the null fields.
        assertEquals(asList(asList("onDiscontinuityPending"), asList("onDiscontinuity", 3)), sent(new DeferredEventCall(null, 3, null, null, 0)));
    }

    @Test
    public void deferredEventCallOtherModesHandTheirFieldsToTheAnalyticsCollector() {
        na_2.a_2 time = new na_2.a_2();
        u81.c_2 oldPosition = new u81.c_2();
        u81.c_2 newPosition = new u81.c_2();
        // Mode 2 calls two onPositionDiscontinuity overloads on na_2, first with time and reason,
        // then with both positions between them.
        assertEquals(asList(asList("onPositionDiscontinuity", time, 3), asList("onPositionDiscontinuity", time, oldPosition, newPosition, 3)),
                sent(new DeferredEventCall(time, 3, oldPosition, newPosition, 2), na_2.class));
    }

    @Test
    public void errorActionModeZeroSendsOnlyTheData() {
        EventData data = new EventData();
        // Mode 0 passes only the data, although an error and a flag were given.
        assertEquals(asList(asList("onDataEvent", data)), sent(new ErrorAction(null, null, data, new IOException(), true, 0)));
    }

    @Test
    public void errorActionOtherModesHandTheLoadErrorToTheAnalyticsCollector() {
        na_2.a_2 time = new na_2.a_2();
        zk0 info = new zk0();
        po0 load = new po0();
        IOException error = new IOException("lost");
        assertEquals(asList(asList("onLoadError", time, info, load, error, true)), sent(new ErrorAction(time, info, load, error, true, 1), na_2.class));
    }

    @Test
    public void multiRuleCallsTheHandlerPerKind() {
        assertEquals(asList(asList("reset")), sent(new MultiRule(0), Handler.class));
        assertEquals(asList(asList("start")), sent(new MultiRule(1), Handler.class));
        // MultiRule mode 2 is the only kind shown sending two calls, prepare before finish.
        assertEquals(asList(asList("prepare"), asList("finish")), sent(new MultiRule(2), Handler.class));
        assertEquals(asList(asList("stop")), sent(new MultiRule(3), Handler.class));
    }

    @Test
    public void valueRuleOpensPausesOrClosesTheHandler() {
        assertEquals(asList(asList("open")), sent(new ValueRule(0), Handler.class));
        assertEquals(asList(asList("pause")), sent(new ValueRule(1), Handler.class));
        assertEquals(asList(asList("close")), sent(new ValueRule(2), Handler.class));
    }
}
