// Stand-in for the game-center service's binder interface (the game-center app can't be had; its
// AIDL descriptor and transaction layout are not known here). A plain in-process interface: a
// service stand-in implements Stub, and asInterface hands back that local object. A binder from
// another process has no proxy here, so it gives null.
package com.xiaomi.gamecenter.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public interface IGameCenterSDK extends IInterface {
    int ConnServiceNew(MiAppInfo appInfo, String sdkVersion) throws RemoteException;

    void registCallback(IServiceCallback callback, String sdkVersion) throws RemoteException;

    void unregistCallBack(IServiceCallback callback, String sdkVersion) throws RemoteException;

    ErrorInfo getLastConnectError(String appId) throws RemoteException;

    MilinkAccountProps getDrariroProps(String appId) throws RemoteException;

    abstract class Stub extends Binder implements IGameCenterSDK {
        private static final String DESCRIPTOR = "com.xiaomi.gamecenter.sdk.IGameCenterSDK";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IGameCenterSDK asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IGameCenterSDK ? (IGameCenterSDK) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
