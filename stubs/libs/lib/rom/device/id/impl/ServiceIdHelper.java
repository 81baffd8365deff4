/*
 * Stand-in for the device-id library's service helpers (lib.rom.device.id.impl, not served):
 * binds the maker's id service, makes one call on its interface on a worker thread, reads the
 * id string from the reply, unbinds and reports.
 */
package lib.rom.device.id.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;

import lib.rom.device.id.IdCallback;
import lib.rom.device.id.RomHelper;

abstract class ServiceIdHelper implements RomHelper {

    final Context context;
    private final Intent intent;
    private final String descriptor;
    private final int code;

    ServiceIdHelper(Context context, Intent intent, String descriptor, int code) {
        this.context = context;
        this.intent = intent;
        this.descriptor = descriptor;
        this.code = code;
    }

    /** Arguments of the call after the interface token; none by default. */
    void writeArguments(Parcel data) {
    }

    @Override
    public void query(final IdCallback callback) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, final IBinder service) {
                final ServiceConnection self = this;
                new Thread(() -> {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(descriptor);
                        writeArguments(data);
                        service.transact(code, data, reply, 0);
                        reply.readException();
                        String id = reply.readString();
                        if (TextUtils.isEmpty(id)) {
                            callback.onIdError(new IllegalStateException("empty id from " + name));
                        } else {
                            callback.onIdResult(id);
                        }
                    } catch (Exception e) {
                        callback.onIdError(e);
                    } finally {
                        data.recycle();
                        reply.recycle();
                        try {
                            context.unbindService(self);
                        } catch (RuntimeException ignored) {
                        }
                    }
                }).start();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        boolean bound;
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (RuntimeException e) {
            callback.onIdError(e);
            return;
        }
        if (!bound) {
            callback.onIdError(new IllegalStateException("id service not found: " + intent));
        }
    }
}
