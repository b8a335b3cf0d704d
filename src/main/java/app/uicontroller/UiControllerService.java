/*
 * Defines a Binder interface with five calls: password login, notification-login end, second-step
 * login, account update and notification auth lookup. Stub is the service side. Its onTransact
 * checks the interface token, reads the argument, calls the abstract method and writes the result.
 * Proxy is the client side. It writes the same layout, blocks on transact, then rebuilds the
 * result from the reply. Both sides must agree on the codes and the wire form. A parcelable
 * travels as an int flag, 1 followed by its fields or 0 for null, and every reply begins with the
 * header that readException consumes.
 */
package app.uicontroller;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.xiaomi.accountsdk.account.data.AccountInfo;
import com.xiaomi.accountsdk.account.data.MiLoginResult;
import com.xiaomi.accountsdk.account.data.NotificationAuthResult;
import com.xiaomi.accountsdk.account.data.NotificationLoginEndParams;
import com.xiaomi.accountsdk.account.data.PasswordLoginParams;
import com.xiaomi.accountsdk.account.data.Step2LoginParams;

public interface UiControllerService extends IInterface {
    abstract class Stub extends Binder implements UiControllerService {

        /**
         * Every Proxy call writes this as its interface token and onTransact checks it with
         * enforceInterface, so both ends must use the same string. asInterface also uses it for
         * the local lookup.
         */
        private static final java.lang.String DESCRIPTOR = "com.xiaomi.passport.uicontroller.IMiPassportUIControllerService";
        /**
         * The codes are FIRST_CALL_TRANSACTION plus 0 to 4. If one side changes a code alone, the
         * other side dispatches a different method or passes the call to Binder's own handling.
         */
        public static final int TRANSACTION_loginWithPassword = IBinder.FIRST_CALL_TRANSACTION;

        public static final int TRANSACTION_loginNotificationEnd = IBinder.FIRST_CALL_TRANSACTION + 1;

        public static final int TRANSACTION_loginStep2 = IBinder.FIRST_CALL_TRANSACTION + 2;

        public static final int TRANSACTION_updateAccount = IBinder.FIRST_CALL_TRANSACTION + 3;

        public static final int TRANSACTION_getNotificationAuth = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface
            // returns it directly when caller and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a UiControllerService interface,
         * generating a proxy if needed.
         */
        public static UiControllerService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the same process the lookup yields the Stub itself, and calls skip parceling.
            // Otherwise a Proxy wraps the remote binder. The instanceof check rejects a local
            // object registered under this descriptor but of another type.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof UiControllerService))) {
                return ((UiControllerService) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the interface name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;

                }
                case TRANSACTION_loginWithPassword: {
                    // enforceInterface throws SecurityException when the caller's token differs
                    // from DESCRIPTOR, so no argument is read from a mismatched parcel.
                    data.enforceInterface(DESCRIPTOR);

                    PasswordLoginParams _arg0;
                    // The leading int is the Proxy's null flag. A value of 0 means the caller
                    // passed null and nothing follows; any other value means CREATOR reads the
                    // fields that follow.
                    if ((0 != data.readInt())) {
                        _arg0 = PasswordLoginParams.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    MiLoginResult _result = this.loginWithPassword(_arg0);
                    // The no-exception header must come before the result, because Proxy's
                    // readException consumes it before reading the flag.
                    reply.writeNoException();
                    // A null result is sent as flag 0. A non-null result is sent as flag 1 and
                    // then its fields, with PARCELABLE_WRITE_RETURN_VALUE marking the write as a
                    // return value.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Uses the same argument and result layout as password login, with
                // NotificationLoginEndParams as the argument.
                case TRANSACTION_loginNotificationEnd: {
                    data.enforceInterface(DESCRIPTOR);
                    NotificationLoginEndParams _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = NotificationLoginEndParams.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    MiLoginResult _result = this.loginNotificationEnd(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Uses the same layout again, with Step2LoginParams as the argument.
                case TRANSACTION_loginStep2: {
                    data.enforceInterface(DESCRIPTOR);
                    Step2LoginParams _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = Step2LoginParams.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    MiLoginResult _result = this.loginStep2(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);

                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_updateAccount: {
                    data.enforceInterface(DESCRIPTOR);
                    AccountInfo _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = AccountInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // The method returns nothing, so the reply holds only the no-exception header.
                    this.updateAccount(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getNotificationAuth: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // The string is read without a null flag, because Parcel's writeString and
                    // readString encode null themselves.
                    _arg0 = data.readString();
                    NotificationAuthResult _result = this.getNotificationAuth(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            // Any other code falls through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements UiControllerService {
            /**
             * The binder every call transacts on. asBinder returns it rather than the proxy.
             */
            private IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public MiLoginResult loginWithPassword(PasswordLoginParams passwordLoginParams) throws RemoteException {
                // Both parcels come from the framework pool and are recycled in finally, so they
                // are released even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                MiLoginResult _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((passwordLoginParams != null)) {
                        _data.writeInt(1);
                        passwordLoginParams.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags of 0 make this a blocking two-way call: the thread waits until the
                    // service has written the reply.
                    this.remote.transact(TRANSACTION_loginWithPassword, _data, _reply, 0);
                    // Rethrows an exception the service reported before any result bytes are read,
                    // matching the reply layout where the header comes first.
                    _reply.readException();
                    // Mirrors the Stub's null flag: 0 yields null, and any other value reads a
                    // MiLoginResult.
                    if ((0 != _reply.readInt())) {
                        _result = MiLoginResult.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void updateAccount(AccountInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((info != null)) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_updateAccount, _data, _reply, 0);
                    // Reads only the exception header, matching the Stub's void reply for
                    // updateAccount.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public MiLoginResult loginNotificationEnd(NotificationLoginEndParams notificationLoginEndParams) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                MiLoginResult _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((notificationLoginEndParams != null)) {
                        _data.writeInt(1);
                        notificationLoginEndParams.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Follows the same pattern as loginWithPassword, differing only in argument
                    // type and transaction code.
                    this.remote.transact(TRANSACTION_loginNotificationEnd, _data, _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = MiLoginResult.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public MiLoginResult loginStep2(Step2LoginParams step2LoginParams) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                MiLoginResult _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((step2LoginParams != null)) {
                        _data.writeInt(1);
                        step2LoginParams.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Sends the second-step parameters under their own code; the reply is decoded
                    // like the other login calls.
                    this.remote.transact(TRANSACTION_loginStep2, _data, _reply, 0);
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = MiLoginResult.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public NotificationAuthResult getNotificationAuth(String str) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                NotificationAuthResult _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the argument without a flag, matching the Stub's plain readString.
                    _data.writeString(str);
                    this.remote.transact(TRANSACTION_getNotificationAuth, _data, _reply, 0);
                    _reply.readException();
                    // A flag of 0 means the service returned null; otherwise a
                    // NotificationAuthResult is rebuilt from the reply.
                    if ((0 != _reply.readInt())) {
                        _result = NotificationAuthResult.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    /**
     * A Stub subclass implements these methods on the service side. Through a Proxy, each call
     * crosses the binder and throws RemoteException if the transaction fails.
     */
    MiLoginResult loginWithPassword(PasswordLoginParams loginParams) throws RemoteException;

    void updateAccount(AccountInfo info) throws RemoteException;

    MiLoginResult loginNotificationEnd(NotificationLoginEndParams loginParams) throws RemoteException;

    MiLoginResult loginStep2(Step2LoginParams loginParams) throws RemoteException;

    NotificationAuthResult getNotificationAuth(String str) throws RemoteException;
}
