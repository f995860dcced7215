package com.torlanix;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRootDetectionService extends IInterface {
    String DESCRIPTOR = "com.torlanix.IRootDetectionService";

    boolean isMagiskPresent() throws RemoteException;

    abstract class Stub extends Binder implements IRootDetectionService {
        /**
         * Transaction code for the single call; the proxy sends it and onTransact switches on it,
         * so both sides must use this same value.
         */
        static final int TRANSACTION_isMagiskPresent = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Registering the descriptor lets queryLocalInterface find this object in the same
            // process, so asInterface returns it directly instead of a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static IRootDetectionService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null match means the binder lives in this process; otherwise the Proxy
            // marshals each call over the binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IRootDetectionService) {
                return (IRootDetectionService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user call codes carry the interface token written by writeInterfaceToken;
            // system codes such as INTERFACE_TRANSACTION are not checked.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_isMagiskPresent: {
                    boolean _result = this.isMagiskPresent();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 or 0, and the proxy treats any nonzero
                    // value as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                default: {
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IRootDetectionService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isMagiskPresent() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    // Writes must follow the order that onTransact reads: the token first, then
                    // the arguments (none here).
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_isMagiskPresent, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote in place of writeNoException,
                    // before the result int is read.
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    class Default implements IRootDetectionService {
        @Override
        public boolean isMagiskPresent() throws RemoteException {
            return false;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
