/*
 * Connects to a blood-pressure device on a new background thread and relays the packets posted by
 * the generic service to a single ICallback on the main thread. setDevice must come before
 * connect. setCall must come before packets arrive, because packets that arrive while no callback
 * is set are dropped. write and stop go straight to the generic service on the caller's thread.
 */
package com.torvibex.healthymall.module.home.mine.health.bluetooth.xueya;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torvibex.healthymall.module.home.mine.health.bluetooth.BluetoothGenService;
import com.torvibex.healthymall.module.home.mine.health.bluetooth.IBluetoothBean;

/**
 * 经典蓝牙（SPP）血压计的服务：在后台线程用 BluetoothGenService 连接，收到的包在主线程交给 ICallback。
 */
public class BpService {

    private final BluetoothGenService gen;
    private BluetoothDevice device;
    private ICallback call;

    public BpService(BluetoothGenService gen) {
        this.gen = gen;
        // The handler is bound to the main looper, so callbacks run on the UI thread whatever
        // thread posts the message.
        gen.setHander(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The bean is stored under the key "bean", and its class must match msg.what or
                // the casts below throw ClassCastException.
                IBluetoothBean bean = msg.getData().getParcelable("bean");
                if (call == null) {
                    return;
                }
                // Any other what value is ignored.
                switch (msg.what) {
                    case IBluetoothBean.DATA:
                        call.onReceive((IBean) bean);
                        break;
                    case IBluetoothBean.MESSAGE:
                        call.onMessage((Msg) bean);
                        break;
                    case IBluetoothBean.ERROR:
                        call.onError((Error) bean);
                        break;
                }
            }
        });
    }

    public void setCall(ICallback call) {
        this.call = call;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * 连接会阻塞到链路建立或失败，所以放在后台线程。
     */
    public void connect() {
        // The device is captured now, so a later setDevice does not change a connection that is
        // already starting; each call starts its own thread.
        final BluetoothDevice d = device;
        new Thread(new Runnable() {
            @Override
            public void run() {
                gen.connect(d);
            }
        }, "bp-connect").start();
    }

    public boolean write(byte[] data) {
        return gen.write(data);
    }

    public void stop() {
        gen.close();
    }
}
