/*
 * Keeps a BillingService's state in step with the system binding. The state field written here is
 * the one the service's query reads, so queries answer disconnected until onServiceConnected has
 * run.
 */
package service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import billing.BillingService;
import billing.ConnectionState;

/**
 * Marks the billing service connected or disconnected as the system binds it.
 */
public final class ServiceConnectionListener implements ServiceConnection {
    public final BillingService service;

    public ServiceConnectionListener(BillingService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Whatever the name and binder, any connection marks the service connected.
        service.state = ConnectionState.CONNECTED;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service.state = ConnectionState.DISCONNECTED;
    }
}
