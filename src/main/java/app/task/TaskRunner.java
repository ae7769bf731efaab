/*
 * Dispatches one of many small jobs by taskType, using up to three Object arguments that each case
 * casts to its own types. One Runnable class thus carries work for dialogs, service callbacks,
 * WorkManager constraint proxies, work tracking and billing. The two argument-taking constructors
 * store their arguments into the fields in different orders, so a caller must use the order that
 * matches how its case reads firstArg, secondArg and thirdArg. Several cases hand this same object
 * to ActionHelper or ActionRunnable, which receive these fields with it. A wrong argument type
 * shows up only as a ClassCastException once run executes.
 */
package app.task;

import listeners.TaskListener;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.emoji2.text.p_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.s_2;

import com.google.android.gms.internal.play_billing.zzie;

import common.platform;

import app.dialog.DialogClickListener;

import com.red.iap.worker.BillingWorker;

import action.ActionHelper;

import callbacks.CallbackHolder;

import deferred.ResultCallable;
import deferred.ResultConsumer;

import service.ServiceConnectionListener;

import queue.WorkerQueue;

import workspec.WorkSpecRecord;

import component.ComponentToggler;

import future.ResultFuture;

import java.util.concurrent.ExecutionException;

import runnable.ActionRunnable;

import billing.BillingConnection;
import billing.BillingConstants;
import billing.BillingLogEntry;
import billing.BillingService;
import billing.ConnectionState;
import billing.PurchaseRecord;

import work.WorkCallbackHolder;
import work.WorkRunnableState;
import work.WorkTaskHolder;

import handler.FutureResult;
import handler.HandlerPostTask;

import actions.ActionHolder;

public final class TaskRunner implements Runnable {
    public final int taskType;
    /**
     * Set by the constructors. A field left unset stays null, and the case that reads it fails
     * once it uses the value.
     */
    public Object firstArg;
    public Object secondArg;
    public Object thirdArg;

    /**
     * Stores the three arguments in the order given.
     */
    public TaskRunner(int type, Object arg1, Object arg2, Object arg3, boolean flag) {
        this.taskType = type;
        this.firstArg = arg1;
        this.secondArg = arg2;
        this.thirdArg = arg3;
    }

    /**
     * Rotates the arguments: arg1 goes to secondArg, arg2 to thirdArg and arg3 to firstArg. For
     * example, new TaskRunner(a, b, c, 7) leaves firstArg as c.
     */
    public TaskRunner(Object arg1, Object arg2, Object arg3, int type) {
        this.taskType = type;
        this.secondArg = arg1;
        this.thirdArg = arg2;
        this.firstArg = arg3;
    }

    public TaskRunner(int type) {
        this.taskType = type;
    }

    @Override
    public final void run() {
        // The meaning of the three arguments depends on the task type.
        switch (this.taskType) {
            case 0: {
                // Enables or disables each of the four constraint proxy receivers to match boolean
                // extras in the intent, and each extra defaults to false when absent. The finally
                // block completes the broadcast's pending result even when a toggle throws.
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.firstArg;
                Context context = (Context) this.thirdArg;
                Intent intent = (Intent) this.secondArg;
                try {
                    boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    s_2.e().b();
                    ComponentToggler.setComponentEnabled(context, ConstraintProxy$BatteryNotLowProxy.class, batteryNotLow);
                    ComponentToggler.setComponentEnabled(context, ConstraintProxy$BatteryChargingProxy.class, batteryCharging);
                    ComponentToggler.setComponentEnabled(context, ConstraintProxy$StorageNotLowProxy.class, storageNotLow);
                    ComponentToggler.setComponentEnabled(context, ConstraintProxy$NetworkStateProxy.class, networkState);
                    return;
                } finally {
                    pendingResult.finish();
                }
            }

            case 1: {
                CallbackHolder operation = (CallbackHolder) this.secondArg;
                // Passes this runner itself to the helper so that the same arguments travel with
                // it. Cases 1 and 2 differ only in the wrapper type and code.
                operation.submit(new ActionHelper(this, 1));
                return;
            }

            case 2: {
                CallbackHolder operation = (CallbackHolder) this.secondArg;
                operation.submit(new ActionRunnable(this, 3));
                return;
            }

            case 3: {
                AlertDialog.Builder builder = new AlertDialog.Builder(platform.mActivity);
                builder.setTitle((String) this.secondArg);
                builder.setMessage((String) this.thirdArg);
                // One to three labels become the positive, negative and neutral buttons, which
                // report 0, 1 and 2 to native code through DialogClickListener types 3 to 5. An
                // empty array adds no button. This case must run on the UI thread.
                String[] options = (String[]) this.firstArg;
                if (options.length >= 1) builder.setPositiveButton(options[0], new DialogClickListener(3));
                if (options.length >= 2) builder.setNegativeButton(options[1], new DialogClickListener(4));
                if (options.length >= 3) builder.setNeutralButton(options[2], new DialogClickListener(5));
                builder.create().show();
                return;
            }

            case 4: {
                ResultCallable task = (ResultCallable) this.secondArg;
                // A call that throws an Exception leaves result null, so the consumer still gets a
                // callback. The callback is posted to the given Handler's thread through
                // HandlerPostTask type 13.
                Object result = null;
                try {
                    result = task.call();
                } catch (Exception ignored) {
                }
                ResultConsumer callback = (ResultConsumer) this.thirdArg;
                ((Handler) this.firstArg).post(new HandlerPostTask(13, callback, result));
                return;
            }

            case 5: {
                ServiceConnectionListener connectionListener = (ServiceConnectionListener) this.firstArg;
                ComponentName componentName = (ComponentName) this.secondArg;
                IBinder serviceBinder = (IBinder) this.thirdArg;
                // Forwards the connection callback on whichever thread runs this task.
                connectionListener.onServiceConnected(componentName, serviceBinder);
                return;
            }

            case 6: {
                WorkDatabase database = (WorkDatabase) this.secondArg;
                String constraintKey = (String) this.thirdArg;
                // Looks up a record by key, and only a record with constraints is added. The map
                // insert, the list add and the tracker update all happen under queue.lock, so
                // other code that syncs on that lock sees all three together.
                WorkSpecRecord schedulableRecord = database.n().h(constraintKey);
                if (schedulableRecord != null && schedulableRecord.hasConstraints()) {
                    WorkerQueue queue = (WorkerQueue) this.firstArg;
                    synchronized (queue.lock) {
                        queue.recordsById.put(constraintKey, schedulableRecord);
                        queue.trackedRecords.add(schedulableRecord);
                        queue.tracker.update(queue.trackedRecords);
                    }
                }
                return;
            }

            case 7: {
                WorkTaskHolder taskHolder = (WorkTaskHolder) this.secondArg;
                String taskId = (String) this.thirdArg;
                TaskListener listener = (TaskListener) this.firstArg;
                taskHolder.processor.startTask(taskId, listener);
                return;
            }

            case 8: {
                BillingConnection connection = (BillingConnection) this.secondArg;
                PurchaseRecord record = (PurchaseRecord) this.firstArg;
                BillingWorker worker = (BillingWorker)this.thirdArg;

                // Reports a timeout: it logs the fixed timeout entry with code 4, then gives the
                // same entry to the worker as the result for the record's id.
                BillingLogEntry logEntry = BillingConstants.TIMEOUT_ENTRY;
                connection.logEvent(4, zzie.EXECUTE_ASYNC_TIMEOUT, logEntry);
                worker.onResult(record.id, logEntry);
                return;
            }

            case 9: {
                BillingService service = (BillingService) this.secondArg;
                ActionHelper helper = (ActionHelper) this.thirdArg;
                ConnectionState state = (ConnectionState) this.firstArg;
                // Cases 9 to 11 only unpack the arguments and call static BillingService methods.
                BillingService.handleConnection(service, helper, state);
                return;
            }

            case 10: {
                BillingService service = (BillingService) this.secondArg;
                PurchaseRecord record = (PurchaseRecord) this.thirdArg;
                BillingWorker worker = (BillingWorker) this.firstArg;
                BillingService.handlePurchase(service, record, worker);
                return;
            }

            case 11: {
                BillingService service = (BillingService) this.secondArg;
                p_2 request = (p_2) this.thirdArg;
                BillingWorker worker = (BillingWorker) this.firstArg;
                BillingService.handleRequest(service, request, worker);
                return;
            }

            case 12: {
                ActionHolder operation = (ActionHolder) this.secondArg;
                // Works like cases 1 and 2, but goes through ActionHolder.execute, with wrapper
                // codes 25 and 28.
                operation.execute(new ActionHelper(this, 25));
                return;
            }

            case 13: {
                ActionHolder operation = (ActionHolder) this.secondArg;
                operation.execute(new ActionRunnable(this, 28));
                return;
            }

            case 14: {
                // Starts as true, so if get is interrupted or fails, the holder is told the task
                // finished with true.
                boolean result = true;
                WorkCallbackHolder callbackHolder = (WorkCallbackHolder) this.secondArg;
                String requestId = (String) this.thirdArg;
                ResultFuture futureObj = (ResultFuture) this.firstArg;
                try {
                    result = (Boolean) futureObj.get();
                } catch (InterruptedException | ExecutionException ignored) {
                }
                callbackHolder.onTaskFinished(requestId, result);
                return;
            }

            default: {
                // Waits for secondArg's result first. Only after that does it start the worker,
                // keep its future in state and link it to futureObj. Any Throwable, from the wait
                // or from startWork, is set as futureObj's exception instead of being thrown.
                ResultFuture futureObj = (ResultFuture) this.thirdArg;
                WorkRunnableState state = (WorkRunnableState) this.firstArg;
                try {
                    ((FutureResult) this.secondArg).get();
                    s_2.e().b();
                    futureObj.setFuture(state.resultFuture = state.worker.startWork());
                } catch (Throwable throwable) {
                    futureObj.setException(throwable);
                }
                return;
            }
        }
    }
}
