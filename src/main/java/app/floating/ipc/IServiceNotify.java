/*
 * Binder contract for one callback, onEvent, which sends an event code and a Bundle and gets a
 * Bundle back. Stub decodes transaction code 1 and calls the implementation, and Proxy encodes
 * calls onto a remote IBinder. IFloatingService sends these callbacks as binders, so a service in
 * another process reaches the client's Stub through a Proxy.
 */
package app.floating.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IServiceNotify extends IInterface {
    Bundle onEvent(int event, Bundle result) throws RemoteException;

    abstract class Stub extends Binder implements IServiceNotify {
        private static final String DESCRIPTOR = "miuix.appcompat.app.floatingactivity.multiapp.IServiceNotify";
        /**
         * Proxy passes the literal 1 to transact, which matches this constant and the Stub's case
         * 1.
         */
        public static final int TRANSACTION_onEvent = 1;

        public Stub() {
            // Registering under the descriptor lets queryLocalInterface return this object to
            // callers in the same process.
            this.attachInterface(this, "miuix.appcompat.app.floatingactivity.multiapp.IServiceNotify");
        }

        public static IServiceNotify asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("miuix.appcompat.app.floatingactivity.multiapp.IServiceNotify");
                // The local lookup succeeds only when this binder is a Stub in the same process,
                // and then calls skip parceling entirely.
                return (iin != null && iin instanceof IServiceNotify) ? (IServiceNotify) iin : new IServiceNotify.Stub.Proxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // A mismatched interface token makes enforceInterface throw SecurityException
                    // before any argument is read.
                    data.enforceInterface("miuix.appcompat.app.floatingactivity.multiapp.IServiceNotify");
                    int event = data.readInt();
                    Bundle bundle = data.readBundle();
                    // Whatever onEvent returns, null included, is written back as the reply
                    // bundle.
                    Bundle _result = this.onEvent(event, bundle);
                    // The exception header is written before the result bundle, and Proxy reads
                    // them in that order.
                    reply.writeNoException();
                    reply.writeBundle(_result);
                    return true;
                // Replies with this interface's descriptor.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("miuix.appcompat.app.floatingactivity.multiapp.IServiceNotify");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IServiceNotify {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public Bundle onEvent(int event, Bundle result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                Bundle _result;
                try {
                    _data.writeInterfaceToken("miuix.appcompat.app.floatingactivity.multiapp.IServiceNotify");
                    _data.writeInt(event);
                    _data.writeBundle(result);
                    // Flags 0 make this block until the client's onEvent returns, so a slow
                    // callback holds up the calling thread.
                    this.mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    // A null bundle written by the Stub reads back as null, so callers must allow
                    // for a null result.
                    _result = _reply.readBundle();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "miuix.appcompat.app.floatingactivity.multiapp.IServiceNotify";
            }
        }
    }
}
