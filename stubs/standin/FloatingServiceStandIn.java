package standin;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.LinkedHashMap;
import java.util.Map;

import app.floating.ipc.IFloatingService;
import app.floating.ipc.IServiceNotify;

/**
 * Stand-in for the system's floating-window service (the vendor's multi-app floating-activity
 * service, which isn't on this host), the far side of app.floating.ipc: it keeps the notifier each
 * package registers; getStatus tells whether the package has one (1) or not (0); a command is
 * passed to the registered notifiers as an event, and the last answer comes back.
 */
public class FloatingServiceStandIn extends IFloatingService.Stub {
    private final Map<String, IServiceNotify> notifies = new LinkedHashMap<>();

    @Override
    public synchronized int getStatus(IServiceNotify notify, String packageName) {
        return notifies.containsKey(packageName) ? 1 : 0;
    }

    @Override
    public synchronized void registerNotify(IServiceNotify notify, String packageName) {
        if (notify == null) {
            notifies.remove(packageName);
        } else {
            notifies.put(packageName, notify);
        }
    }

    @Override
    public Bundle sendCommand(int command, Bundle bundle) throws RemoteException {
        IServiceNotify[] targets;
        synchronized (this) {
            targets = notifies.values().toArray(new IServiceNotify[0]);
        }
        Bundle answer = null;
        for (IServiceNotify notify : targets) {
            answer = notify.onEvent(command, bundle);
        }
        return answer;
    }
}
