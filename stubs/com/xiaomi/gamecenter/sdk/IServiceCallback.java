// Stand-in for the game-center service's callback interface (see IGameCenterSDK): the SDK
// implements Stub and the service calls it in-process.
package com.xiaomi.gamecenter.sdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IServiceCallback extends IInterface {
    void startActivity(String packageName, String className, Bundle params) throws RemoteException;

    boolean sendCommand(String command) throws RemoteException;

    abstract class Stub extends Binder implements IServiceCallback {
        private static final String DESCRIPTOR = "com.xiaomi.gamecenter.sdk.IServiceCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
