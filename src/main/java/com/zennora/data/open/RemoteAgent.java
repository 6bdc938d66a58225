/*
 * Defines a binder interface for reporting events and state across processes, with a server-side
 * Stub and a client-side Proxy. A caller gets an instance from Stub.asInterface: in the same
 * process that is the Stub itself, and elsewhere it is a Proxy. The Proxy writes the interface
 * token and arguments into a Parcel and sends a numbered transaction. Stub.onTransact checks the
 * token, reads the arguments back in the same order and calls the matching abstract method on the
 * implementation.
 */
package com.zennora.data.open;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface RemoteAgent extends IInterface {
    abstract public void reportEvent(String key, int showid,
                                     long time) throws RemoteException;

    abstract public void reportEventWithDuration(String key, int showid,
                                                 long time, long duration) throws RemoteException;

    abstract public void reportState(boolean adevent, String key, Map attrs,
                                     long l1, long l2) throws RemoteException;

    /**
     * Subclasses implement the three report methods. The constructor registers this object under
     * DESCRIPTOR so that local queries find it.
     */
    abstract public static class Stub extends Binder implements RemoteAgent {

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static RemoteAgent asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A local match means caller and implementation share a process, so calls skip
            // parceling entirely.
            IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
            if (iface != null && iface instanceof RemoteAgent) {
                return (RemoteAgent) iface;
            } else {
                return (RemoteAgent) (new Proxy(binder));
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel p1, Parcel p2, int flags)
                throws RemoteException {
            switch (code) {
                case TRANSACTION_report_event:
                    // enforceInterface rejects a parcel whose token is not DESCRIPTOR. Reads must
                    // follow the Proxy's write order exactly (string, int, long), or every later
                    // value is misread.
                    p1.enforceInterface(DESCRIPTOR);
                    reportEvent(p1.readString(), p1.readInt(), p1.readLong());
                    p2.writeNoException();
                    return true;
                case TRANSACTION_report_event_with_duration:
                    p1.enforceInterface(DESCRIPTOR);
                    reportEventWithDuration(p1.readString(), p1.readInt(), p1.readLong(),
                            p1.readLong());
                    p2.writeNoException();
                    return true;
                case TRANSACTION_report_state:
                    p1.enforceInterface(DESCRIPTOR);
                    // The boolean travels as an int, with nonzero meaning true. The map is read as
                    // a HashMap, using this class's loader to resolve its values.
                    reportState(p1.readInt() != 0, p1.readString(), p1.readHashMap(getClass().getClassLoader()), p1.readLong(), p1.readLong());
                    p2.writeNoException();
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    // Answers the framework's descriptor query with the interface name.
                    p2.writeString("com.zennora.data.open.IRemoteAgentInterface");
                    return true;
            }
            // Unknown codes fall back to Binder's default handling.
            return super.onTransact(code, p1, p2, flags);
        }

        /** Client-side proxy forwarding calls through the binder. */
        static class Proxy implements com.zennora.data.open.RemoteAgent {
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public void reportEvent(String key, int showid,
                                    long time) throws RemoteException {
                // Flag 0 makes transact wait for the reply, and readException rethrows any
                // exception the remote side wrote. The finally block returns both parcels to the
                // pool even when the call throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Same name as DESCRIPTOR, so the server's enforceInterface accepts it.
                    data.writeInterfaceToken("com.zennora.data.open.IRemoteAgentInterface");
                    data.writeString(key);
                    data.writeInt(showid);
                    data.writeLong(time);
                    this.remote.transact(TRANSACTION_report_event, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void reportEventWithDuration(String key, int showid,
                                                long time, long duration) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zennora.data.open.IRemoteAgentInterface");
                    data.writeString(key);
                    data.writeInt(showid);
                    data.writeLong(time);
                    data.writeLong(duration);
                    this.remote.transact(TRANSACTION_report_event_with_duration, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public void reportState(boolean adevent, String key, Map map,
                                    long l1, long l2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zennora.data.open.IRemoteAgentInterface");
                    // Written in the order onTransact reads them: token, flag as 1 or 0, key, map,
                    // then the two longs.
                    data.writeInt(adevent ? 1 : 0);
                    data.writeString(key);
                    data.writeMap(map);
                    data.writeLong(l1);
                    data.writeLong(l2);
                    this.remote.transact(TRANSACTION_report_state, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public IBinder asBinder() {
                return remote;
            }
        }

        private static final String DESCRIPTOR = "com.zennora.data.open.IRemoteAgentInterface";

        /**
         * Transaction codes must match on both sides; they are offsets 0 to 2 from
         * FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_report_event = IBinder.FIRST_CALL_TRANSACTION + 0;

        static final int TRANSACTION_report_event_with_duration = IBinder.FIRST_CALL_TRANSACTION + 1;

        static final int TRANSACTION_report_state = IBinder.FIRST_CALL_TRANSACTION + 2;

    }

}
