/*
 * Exercises four cases of TaskRunner, chosen by the first constructor argument, under Robolectric,
 * calling run() directly on the test thread. Case 0 sets the enabled state of the constraint proxy
 * components from broadcast extras and must finish the goAsync result even when that fails. Case 4
 * runs a callable and posts its result, or null on failure, to a consumer through a Handler. Case
 * 6 copies known specs with constraints into a WorkerQueue, and case 7 starts the worker class a
 * spec names and reports the outcome to a listener.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import future.ResultFuture;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import queue.WorkerQueue;

import work.WorkCallbackHolder;
import work.WorkRunnableState;
import work.WorkTaskHolder;

import workspec.WorkSpecRecord;

@RunWith(RobolectricTestRunner.class)
public class WorkJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns COMPONENT_ENABLED_STATE_DEFAULT for a component whose state was never set, so a
     * DISABLED result means the code set it explicitly.
     */
    private int enabledState(Class<?> cls) {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, cls));
    }

    @Test
    public void case0TogglesTheProxiesAndFinishesTheBroadcast() {
        ConstraintProxyUpdateReceiver receiver = new ConstraintProxyUpdateReceiver();
        // Registered at runtime so that sendBroadcast reaches it; the stub receiver's onReceive
        // hands its goAsync result to TaskRunner case 0.
        app.registerReceiver(receiver, new IntentFilter("UPDATE_PROXIES"));
        app.sendBroadcast(new Intent("UPDATE_PROXIES")
                .putExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", true)
                .putExtra("KEY_NETWORK_STATE_PROXY_ENABLED", true)
                .putExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false));
        // Under Robolectric's paused main looper, sendBroadcast only queues the delivery, and
        // idling here runs onReceive before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, enabledState(ConstraintProxy$BatteryNotLowProxy.class));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, enabledState(ConstraintProxy$NetworkStateProxy.class));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, enabledState(ConstraintProxy$StorageNotLowProxy.class));
        // A missing extra disables.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, enabledState(ConstraintProxy$BatteryChargingProxy.class));
        // The future of the goAsync result completes only once finish() is called, so this checks
        // that case 0 released the broadcast.
        assertTrue(shadowOf(shadowOf(receiver).getOriginalPendingResult()).getFuture().isDone());
    }

    @Test
    public void case0FinishesTheBroadcastWhenTogglingThrows() {
        // Every call to getPackageManager throws, which makes the toggling step fail before any
        // component is changed.
        ContextWrapper broken = new ContextWrapper(app) {
            @Override
            public PackageManager getPackageManager() {
                throw new IllegalStateException("no package manager");
            }
        };
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Catching here lets the test pass whether TaskRunner rethrows or swallows the
                // failure; only the finished broadcast is asserted.
                try {
                    new TaskRunner(0, goAsync(), intent, broken, false).run();
                } catch (IllegalStateException expected) {
                }
            }
        };
        app.registerReceiver(receiver, new IntentFilter("UPDATE_PROXIES"));
        app.sendBroadcast(new Intent("UPDATE_PROXIES"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(shadowOf(receiver).getOriginalPendingResult()).getFuture().isDone());
    }

    @Test
    public void case4HandsTheCallableResultOrNullToTheConsumerOnTheHandler() {
        List<Object> received = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper());
        // run() returns before the consumer is called, because the result is posted to the
        // handler; the next assert checks that.
        new TaskRunner(4, handler, (deferred.ResultCallable) () -> "done", (deferred.ResultConsumer) received::add, false).run();
        assertTrue(received.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The callable throws, and the assert below expects null in place of a result.
        new TaskRunner(4, handler, (deferred.ResultCallable) () -> {
            throw new Exception("fails");
        }, (deferred.ResultConsumer) received::add, false).run();
        shadowOf(Looper.getMainLooper()).idle();
        // Both posts go to the same main looper and run in posting order, so index 0 holds the
        // success and index 1 holds the failure.
        assertEquals("done", received.get(0));
        assertNull(received.get(1));
    }

    @Test
    public void case6TracksOnlyKnownSpecsWithConstraints() {
        WorkDatabase database = new WorkDatabase();
        database.n().specs.put("charging", new WorkSpecRecord("charging", "Sync", "CHARGING"));
        database.n().specs.put("free", new WorkSpecRecord("free", "Sync"));
        WorkerQueue queue = new WorkerQueue();
        // "charging" has one constraint, "free" has none, and "unknown" is absent, so the DAO's
        // h() returns null for it.
        for (String id : new String[] {"charging", "free", "unknown"}) {
            new TaskRunner(6, queue, database, id, false).run();
        }
        assertEquals(1, queue.recordsById.size());
        assertEquals("CHARGING", queue.recordsById.get("charging").constraints.get(0));
        // The records the queue tracks must be the same set that it hands to its tracker.
        assertEquals(queue.trackedRecords, queue.tracker.watched);
        assertEquals(1, queue.trackedRecords.size());
    }

    /**
     * Completes its future with false, and the test expects the listener to hear "ok=false".
     */
    public static final class AnswerWorker implements WorkRunnableState.Worker {
        @Override
        public ResultFuture startWork() {
            ResultFuture future = new ResultFuture();
            future.complete(false);
            return future;
        }
    }

    /**
     * Throws from startWork, so no future ever exists for this worker.
     */
    public static final class ThrowingWorker implements WorkRunnableState.Worker {
        @Override
        public ResultFuture startWork() {
            throw new IllegalStateException("cannot start");
        }
    }

    @Test
    public void case7StartsTheNamedWorkerAndTheListenerHearsItsAnswer() {
        WorkDatabase database = new WorkDatabase();
        database.n().specs.put("ok", new WorkSpecRecord("ok", AnswerWorker.class.getName()));
        database.n().specs.put("throws", new WorkSpecRecord("throws", ThrowingWorker.class.getName()));
        // Names a class that cannot be loaded, and the listener should still hear about it.
        database.n().specs.put("missing", new WorkSpecRecord("missing", "no.such.Worker"));
        // Runnable::run executes each task on the calling thread, so every listener call has
        // happened by the time the loop ends.
        WorkTaskHolder holder = new WorkTaskHolder(new WorkCallbackHolder(database, Runnable::run));
        List<String> heard = new ArrayList<>();
        listeners.TaskListener listener = (id, needsRetry) -> heard.add(id + "=" + needsRetry);
        for (String id : new String[] {"ok", "throws", "missing"}) {
            new TaskRunner(7, listener, holder, id, false).run();
        }
        // A failed future reports true.
        assertEquals(List.of("ok=false", "throws=true", "missing=true"), heard);
    }
}
