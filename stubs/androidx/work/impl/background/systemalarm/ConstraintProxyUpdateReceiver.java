// Stand-in for WorkManager's receiver that turns the constraint proxies on and off; its work is
// TaskRunner case 0.
package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.task.TaskRunner;

public final class ConstraintProxyUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new TaskRunner(0, goAsync(), intent, context, false).run();
    }
}
