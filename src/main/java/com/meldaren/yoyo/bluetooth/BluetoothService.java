package com.meldaren.yoyo.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Door commands over Bluetooth to a vehicle's unit, the drive endpoint of type "bluetooth". The
 * unit is the device whose name is the endpoint, looked up among the bonded devices and otherwise
 * by discovery, and is reached through an RFCOMM socket on the serial port profile. Each command
 * goes out as one line of JSON with the endpoint's token: {"token":"…","command":"lock"}.
 */
public class BluetoothService {
    private static final String TAG = BluetoothService.class.getSimpleName();

    /**
     * DriveFragment connects when the result of this request arrives.
     */
    public static final int REQUEST_ENABLE_BLUETOOTH = 1012;
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private Context mContext;
    private BluetoothAdapter mAdapter;
    private String mToken;
    private String mDeviceName;

    /**
     * Set by the connecting thread, read on the main thread.
     */
    private volatile BluetoothSocket mSocket;
    private volatile boolean isDestroyed = false;
    private volatile boolean isConnecting = false;
    private boolean isReceiverRegistered = false;

    private final BroadcastReceiver mDiscoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null && mDeviceName != null && mDeviceName.equals(device.getName())) {
                unregisterReceiver();
                connect(device);
            }
        }
    };

    /**
     * Without Bluetooth hardware the adapter is null and the service stays unavailable.
     */
    public BluetoothService(Context context) {
        mContext = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mAdapter = manager != null ? manager.getAdapter() : null;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    /**
     * True when Bluetooth is on. Otherwise it asks the user to turn it on, answered to the
     * fragment's onActivityResult with REQUEST_ENABLE_BLUETOOTH, and returns false.
     */
    public boolean enableBluetooth(Fragment fragment) {
        if (mAdapter == null) {
            return false;
        }
        if (mAdapter.isEnabled()) {
            return true;
        }
        fragment.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH);
        return false;
    }

    /**
     * Returns at once; the socket connects in the background. Does nothing while Bluetooth is off
     * or a connection is made or being made.
     */
    public void connect() {
        if (mAdapter == null || !mAdapter.isEnabled() || mDeviceName == null || isAvailable() || isConnecting || isDestroyed) {
            return;
        }
        try {
            for (BluetoothDevice device : mAdapter.getBondedDevices()) {
                if (mDeviceName.equals(device.getName())) {
                    connect(device);
                    return;
                }
            }
            // Not paired: look for it among the devices nearby.
            if (!isReceiverRegistered) {
                mContext.registerReceiver(mDiscoveryReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
                isReceiverRegistered = true;
            }
            mAdapter.startDiscovery();
        } catch (SecurityException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Only while the socket is connected; otherwise the caller sends the command through the
     * server.
     */
    public boolean isAvailable() {
        BluetoothSocket socket = mSocket;
        return socket != null && socket.isConnected();
    }

    public void lock() {
        send("lock");
    }

    public void unlock() {
        send("unlock");
    }

    public void immobilize() {
        send("immobilize");
    }

    public void mobilize() {
        send("mobilize");
    }

    /**
     * Stops discovery and closes the connection; the service is not used again.
     */
    public void destroy() {
        isDestroyed = true;
        unregisterReceiver();
        if (mAdapter != null) {
            try {
                mAdapter.cancelDiscovery();
            } catch (SecurityException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        close();
    }

    private void connect(BluetoothDevice device) {
        isConnecting = true;
        new Thread(() -> {
            BluetoothSocket socket = null;
            try {
                // Discovery slows a connection down, so it stops first.
                mAdapter.cancelDiscovery();
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
                mSocket = socket;
                // destroy() may have run while connecting.
                if (isDestroyed) {
                    close();
                }
            } catch (IOException | SecurityException e) {
                Log.e(TAG, "Could not connect to " + mDeviceName + ": " + e.getMessage());
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
            } finally {
                isConnecting = false;
            }
        }).start();
    }

    /**
     * A failed write closes the socket, so later commands go through the server.
     */
    private void send(String command) {
        BluetoothSocket socket = mSocket;
        if (socket == null || !socket.isConnected()) {
            return;
        }
        try {
            String line = new JSONObject().put("token", mToken).put("command", command).toString() + "\n";
            socket.getOutputStream().write(line.getBytes(StandardCharsets.UTF_8));
            socket.getOutputStream().flush();
        } catch (IOException | JSONException e) {
            Log.e(TAG, "Could not send " + command + ": " + e.getMessage());
            close();
        }
    }

    private void close() {
        BluetoothSocket socket = mSocket;
        mSocket = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    private void unregisterReceiver() {
        if (isReceiverRegistered) {
            mContext.unregisterReceiver(mDiscoveryReceiver);
            isReceiverRegistered = false;
        }
    }
}
