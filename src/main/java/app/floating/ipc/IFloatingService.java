/*
 * Binder IPC contract for a floating service. Stub receives transactions and passes them to the
 * abstract methods, and Proxy turns calls into parcels sent over an IBinder. Each call writes the
 * interface token and then its arguments in a fixed order. The Stub checks the token, reads the
 * arguments in that order, calls the implementation, and writes an exception header and then any
 * result. getStatus and registerNotify send an IServiceNotify as a binder so the service can call
 * back into the client.
 */
package app.floating.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Each method throws RemoteException when the transaction to the other process fails.
 */
public interface IFloatingService extends IInterface {
    int getStatus(IServiceNotify notify, String packageName) throws RemoteException;

    void registerNotify(IServiceNotify notify, String packageName) throws RemoteException;

    Bundle sendCommand(int command, Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IFloatingService {
        private static final String DESCRIPTOR = "miuix.appcompat.app.floatingactivity.multiapp.IFloatingService";
        /**
         * These codes are the same ints the Stub's switch uses as literals, so changing only one
         * side breaks dispatch.
         */
        public static final int TRANSACTION_sendCommand = 2;
        public static final int TRANSACTION_getStatus = 3;
        public static final int TRANSACTION_registerNotify = 4;

        public Stub() {
            // Registering this object under the descriptor is what lets queryLocalInterface find
            // it in the same process.
            this.attachInterface(this, "miuix.appcompat.app.floatingactivity.multiapp.IFloatingService");
        }

        public static IFloatingService asInterface(IBinder obj) {
            // A null binder gives a null service, not a Proxy.
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("miuix.appcompat.app.floatingactivity.multiapp.IFloatingService");
                // A non-null local interface means the service is in this process, so it is
                // returned directly; any other binder is wrapped in a Proxy that parcels every
                // call.
                return (iin != null && iin instanceof IFloatingService) ? (IFloatingService) obj : new IFloatingService.Stub.Proxy(obj);
            }
        }

        public boolean onTransact(int code, @NonNull Parcel data, @Nullable Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 2:
                    // enforceInterface throws SecurityException if the caller wrote a different
                    // interface token.
                    data.enforceInterface("miuix.appcompat.app.floatingactivity.multiapp.IFloatingService");
                    int command = data.readInt();
                    Bundle bundle = data.readBundle();
                    Bundle _result = this.sendCommand(command, bundle);
                    // The exception header goes before the result, so the Proxy's readException
                    // must come first.
                    reply.writeNoException();
                    reply.writeBundle(_result);
                    return true;
                case 3:
                    data.enforceInterface("miuix.appcompat.app.floatingactivity.multiapp.IFloatingService");
                    // A null binder from the caller becomes a null notify, because asInterface
                    // returns null for it.
                    IServiceNotify statusNotify = IServiceNotify.Stub.asInterface(data.readStrongBinder());
                    String statusPackage = data.readString();
                    int status = this.getStatus(statusNotify, statusPackage);
                    reply.writeNoException();
                    reply.writeInt(status);
                    return true;
                case 4:
                    data.enforceInterface("miuix.appcompat.app.floatingactivity.multiapp.IFloatingService");
                    IServiceNotify notify = IServiceNotify.Stub.asInterface(data.readStrongBinder());
                    String packageName = data.readString();
                    this.registerNotify(notify, packageName);
                    reply.writeNoException();
                    // For registerNotify the reply holds only the exception header.
                    return true;
                // Answers descriptor queries.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("miuix.appcompat.app.floatingactivity.multiapp.IFloatingService");
                    return true;
                default:
                    // Codes not handled here go to Binder's own handling, which returns false for
                    // codes it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IFloatingService {
            /**
             * This is the remote binder every call transacts on, and asBinder returns it.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public int getStatus(IServiceNotify listener, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("miuix.appcompat.app.floatingactivity.multiapp.IFloatingService");
                    // A null listener is sent as a null binder, and the Stub turns it back into a
                    // null notify.
                    _data.writeStrongBinder(listener == null ? null : listener.asBinder());
                    _data.writeString(packageName);
                    // Flags 0 make this a two-way call that blocks until the Stub has written its
                    // reply.
                    mRemote.transact(TRANSACTION_getStatus, _data, _reply, 0);
                    // Reads follow the order the Stub writes: first the exception header, then the
                    // result.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _data.recycle();
                    _reply.recycle();
                }

                return _result;
            }

            public void registerNotify(IServiceNotify notify, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("miuix.appcompat.app.floatingactivity.multiapp.IFloatingService");
                    _data.writeStrongBinder(notify == null ? null : notify.asBinder());
                    _data.writeString(packageName);
                    mRemote.transact(TRANSACTION_registerNotify, _data, _reply, 0);
                    // readException throws again here any exception the service wrote, and there
                    // is no result to read after it.
                    _reply.readException();
                } finally {
                    _data.recycle();
                    _reply.recycle();
                }

            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public Bundle sendCommand(int command, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                Bundle _result;
                try {
                    _data.writeInterfaceToken("miuix.appcompat.app.floatingactivity.multiapp.IFloatingService");
                    _data.writeInt(command);
                    _data.writeBundle(bundle);
                    mRemote.transact(TRANSACTION_sendCommand, _data, _reply, 0);
                    _reply.readException();
                    // The reply bundle is read with this class's loader, which is used to unparcel
                    // values stored in it.
                    _result = _reply.readBundle(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public String getInterfaceDescriptor() {
                return "miuix.appcompat.app.floatingactivity.multiapp.IFloatingService";
            }
        }
    }
}
