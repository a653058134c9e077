package com.renlanex.btbd;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Formatter;

/**
 * Owns one Bluetooth serial session: at most one ConnectThread and one ConnectedThread, with state
 * changes, received bytes and sent buffers posted to the Handler.
 */
public class Btcs {
    private static final String TAG = "BTCS";
    private static final boolean DEBUG = false;

    // Constants that indicate the current connection state
    public static final int STATE_NONE = 0; // we're doing nothing
    public static final int STATE_LISTEN = 1; // now listening for incoming connections
    public static final int STATE_CONNECTING = 2; // now initiating an outgoing connection
    public static final int STATE_CONNECTED = 3; // now connected to a remote device
    public static final int STATE_SCANNING = 4; // now scanning for BT devices
    public static final int BLUE_EVENT = 6;

    // Message types sent to the Handler
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;

    public String connectedTo = null;
    public Long connectionID = null ;
    public boolean force_down = false;

    // Member fields
    private final BluetoothAdapter mAdapter;
    private final Handler mHandler;
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;
    private int mState;
    private int pState;

    /**
     * Constructor. Prepares a new Bluetooth session.
     * 
     * @param handler
     *            A Handler to send messages back to the UI Activity
     */
    public Btcs(Handler handler) {
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        mState = STATE_NONE;
        mHandler = handler;
    }

    /**
     * Set the current state of the connection
     * 
     * @param state
     *            An integer defining the current connection state, or -1 to
     *            derive it from the running threads and discovery
     */
    public synchronized void setState(int state) {
        // A call with the current state leaves pState untouched but still posts a state message.
        if (mState != state) {
            // Derived state order: a pending connect wins over discovery, and discovery wins over
            // an open connection.
            if (state == -1) {
                pState = mState;
                if (isConnecting())
                    mState = STATE_CONNECTING;
                else if (mAdapter.isDiscovering())
                    mState = STATE_SCANNING;
                else if (isConnected())
                    mState = STATE_CONNECTED;
                else
                    mState = STATE_NONE;
                state = mState;
            } else {
                pState = mState;
                mState = state;
            }
        }
        // Give the new state to the Handler so the UI Activity can update
        if (mHandler != null)
            mHandler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    /**
     * Return the current connection state.
     */
    public synchronized int getState() {
        return mState;
    }

    /**
     * Return the previous connection state.
     */
    public synchronized int getOldState() {
        return pState;
    }

    /**
     * Start the ConnectThread to initiate a connection to a remote device.
     * 
     * @param device
     *            The BluetoothDevice to connect
     * @param attempt
     *            Retry the connection once if it fails
     */
    public synchronized void connect(BluetoothDevice device, boolean attempt) {
        // force_down is held true while old threads are cancelled, so their failure paths do not
        // start a reconnect. It is restored afterwards.
        boolean tmp = force_down;
        force_down = true;

        // Cancel any thread currently running a connection
        if (mState == STATE_CONNECTING && mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        
        if (mState == STATE_SCANNING) {
            mAdapter.cancelDiscovery();
        }

        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
        
        try {
            // wait releases this monitor for up to 100 ms. The cancelled threads can then run
            // their synchronized failure callbacks while force_down is still true.
            this.wait(100);
        } catch (InterruptedException e) {

        }
        
        force_down = tmp;

        // Start the thread to connect with the given device
        mConnectThread = new ConnectThread(device,attempt);
        mConnectThread.start();
        setState(STATE_CONNECTING);
    }

    /**
     * Start the ConnectedThread to begin managing a Bluetooth connection
     * 
     * @param socket
     *            The BluetoothSocket on which the connection was made
     * @param device
     *            The BluetoothDevice that has been connected
     * @param attempt
     *            Reconnect to the device if the connection is lost
     */
    public synchronized void connected(BluetoothSocket socket, BluetoothDevice device, boolean attempt) {
        // Cancel the thread that completed the connection
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }

        // Cancel any thread currently running a connection
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }

        // Start the thread to manage the connection and perform transmissions
        mConnectedThread = new ConnectedThread(socket, device, attempt);
        mConnectedThread.start();

        // Send the name of the connected device back to the UI Activity
        Message msg = mHandler.obtainMessage(MESSAGE_DEVICE_NAME, -1, -1, device.getName());
        mHandler.sendMessage(msg);

        // write() drops data until this state is set, even though the ConnectedThread is already
        // reading.
        setState(STATE_CONNECTED);
    }

    /**
     * Stop all threads
     */
    public synchronized void stop(boolean force) {
        Log.d(TAG, "stop");

        // When true, the next connectionFailed or connectionLost only clears the flag instead of
        // reconnecting.
        this.force_down = force;
        if (mConnectThread != null) {
            // cancel() nulls mConnectThread itself; this thread already holds the monitor, so the
            // lock re-enters.
            mConnectThread.cancel();
        }

        if (mConnectedThread != null) {
            mConnectedThread.cancel();
        }

        setState(STATE_NONE);
    }

    /**
     * While a connection attempt is pending, enabling a scan stops everything and returns false
     * without starting discovery.
     */
    public boolean scan(boolean enabled) {
        if (enabled) {
            if (mConnectThread == null) {
                return mAdapter.startDiscovery();
            } else {
                stop(false);
            }
        } else {
            return mAdapter.cancelDiscovery();
        }
        return false;
    }

    public boolean isConnected() {
        return (mConnectedThread != null);
    }

    public boolean isConnecting() {
        return (mConnectThread != null);
    }

    public boolean sendCardIC() {
        try {
            // True only means no exception was thrown. write() returns silently when the state is
            // not STATE_CONNECTED.
            write("$CCICA,0,0*4B\r\n".getBytes());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean sendLocation() {
        try {
            write("$CCRMO,GGA,2,1*3E\r\n".getBytes());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean sendSignal() {
        try {
            write("$CCRMO,BSI,2,1*27\r\n".getBytes());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The string goes out as given, so the caller must supply the full framed sentence, e.g. from
     * Utils.calCheckedNMEAData.
     */
    public boolean sendIDChannelSetting(String send_data) {
        try {
            write(send_data.getBytes());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Write to the ConnectedThread in an unsynchronized manner
     * 
     * @param out
     *            The bytes to write
     * @see ConnectedThread#write(byte[])
     */
    public void write(byte[] out) {
        // Create temporary object
        ConnectedThread r;
        Btcs.bytesToHexString(out);
        // Synchronize a copy of the ConnectedThread
        synchronized (this) {
            // Data written while not connected, or while connect() has just cancelled the
            // ConnectedThread, is discarded without notice.
            if (mState != STATE_CONNECTED || mConnectedThread == null)
                return;
            // The reference is copied under the lock so a concurrent cancel() cannot null it
            // mid-write. The write itself runs outside the lock so a blocking stream does not hold
            // the monitor.
            r = mConnectedThread;
        }
        // Perform the write unsynchronized
        r.write(out);
    }

    /**
     * Indicate that the connection attempt failed.
     */
    private void connectionFailed(BluetoothDevice device) {
        // Only the failed attempt itself is cleared, not a newer one.
        synchronized (this) {
            if (mConnectThread == Thread.currentThread())
                mConnectThread = null;
        }
        setState(STATE_NONE);
        // force_down is consumed by one failure, then reset.
        if (force_down) {
            this.force_down = false;
        } else {
            if (device != null) {
                // attempt=false, so a failure of this retry ends the retries: at most one
                // automatic retry per connect.
                mConnectThread = new ConnectThread(device, false);
                mConnectThread.start();
                setState(STATE_CONNECTING);
            }
        }
    }

    /**
     * Indicate that the connection was lost and notify the UI Activity.
     */
    private void connectionLost(BluetoothDevice device) {
        // The lost connection itself, not a newer one, is closed and cleared, so isConnected()
        // turns false.
        synchronized (this) {
            if (mConnectedThread == Thread.currentThread())
                mConnectedThread.cancel();
        }
        setState(STATE_NONE);
        connectedTo = null;
        connectionID = null;
        if (this.force_down) {
            this.force_down = false;
        } else {
            if (device != null) {
                // The new attempt is not retried on failure. Once it succeeds, connected() passes
                // attempt=true, so a later loss reconnects again.
                connect(device, false);
            }
        }
    }

    /**
     * Opens the socket and blocks in connect(). On success it hands over to connected(); on
     * failure it goes to connectionFailed().
     */
    private class ConnectThread extends Thread {
        private final BluetoothSocket mmSocket;
        private final BluetoothDevice mmDevice;
        private final boolean attempt;

        public ConnectThread(BluetoothDevice device, boolean attempt) {
            this.mmDevice = device;
            BluetoothSocket tmp = null;
            this.attempt = attempt;

            try {
                // Open an RFCOMM socket on channel 1 via reflection
                BluetoothDevice brtDevice = BluetoothAdapter.getDefaultAdapter()
                        .getRemoteDevice(device.getAddress());
                // Takes the socket from createRfcommSocket(int) on channel 1 through reflection,
                // with no service lookup. mmSocket stays null if any reflective step throws.
                Method tmpM = brtDevice.getClass().getMethod("createRfcommSocket", int.class);
                tmp = (BluetoothSocket) tmpM.invoke(brtDevice, 1);
            } catch (IllegalArgumentException e) {
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            mmSocket = tmp;
        }

        public void run() {
            setName("ConnectThread");

            // Discovery is cancelled before connecting. If cancelling fails, the field is cleared
            // but the connect below still runs.
            if (mAdapter.isDiscovering() && !scan(false))
                synchronized (Btcs.this) {
                    mConnectThread = null;
                }

            // Make a connection to the BluetoothSocket
            try {
                // This is a blocking call and will only return on a
                // successful connection or an exception
                mmSocket.connect();
            } catch (IOException e) {
                // Passing the device lets connectionFailed retry once. Passing null only resets
                // the state.
                if (attempt)
                    connectionFailed(mmDevice);
                else
                    connectionFailed(null);
                // Close the socket
                try {
                    mmSocket.close();
                } catch (IOException e2) {
                }
                return;
            } catch (Exception e) {
                // No socket could be made: a failure like the one above.
                connectionFailed(attempt ? mmDevice : null);
                return;
            }

            // Reset the ConnectThread because we're done
            synchronized (Btcs.this) {
                // Cleared before connected(), so connected() does not cancel this thread and close
                // the socket being handed over.
                mConnectThread = null;
            }

            // Start the connected thread
            connected(mmSocket, mmDevice, true);
        }

        /**
         * Closing the socket makes the blocked connect() in run throw. The failure path then runs,
         * and force_down decides whether it retries.
         */
        public void cancel() {
            try {
                mmSocket.close();
                synchronized (Btcs.this) {
                    mConnectThread = null;
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Polls the input stream and posts each received byte to the Handler. On an IOException it
     * reports the loss, which may reconnect.
     */
    private class ConnectedThread extends Thread {
        private final BluetoothSocket mmSocket;
        private final BluetoothDevice mmDevice;
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;
        private final boolean attempt;
        private boolean running;

        public ConnectedThread(BluetoothSocket socket, BluetoothDevice device, boolean attempt) {
            this.attempt = attempt;

            mmSocket = socket;
            mmDevice = device;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Get the BluetoothSocket input and output streams
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {

            }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        public void run() {
            // connectionID holds the thread id of the reader that owns the live connection.
            connectedTo = mmDevice.getName();
            connectionID = this.getId();

            running = true;
            // Keep listening to the InputStream while connected
            while (running) {
                try {

                    // Reads only when bytes are available, so the loop spins without blocking.
                    if (mmInStream.available() > 0) {
                        // read() returns one byte as 0..255. The message carries it as an Integer
                        // in obj, with arg1 = 1.
                        int received = mmInStream.read();
                        Message msg = mHandler.obtainMessage(MESSAGE_READ, 1, -1, received);
                        msg.sendToTarget();
                    }

                } catch (IOException e) {
                    running = false;
                    // An exception whose text contains "Operation Canceled" never triggers a
                    // reconnect.
                    if (e.toString().contains("Operation Canceled")) {
                        connectionLost(null);
                        break;
                    } else {
                        if (attempt)
                            connectionLost(mmDevice);
                        else
                            connectionLost(null);
                        break;
                    }
                }
            }
        }

        /**
         * Write to the connected OutStream.
         * 
         * @param buffer
         *            The bytes to write
         */

        public void write(byte[] buffer) {
            try {
                mmOutStream.write(buffer);
                // Share the sent message back to the UI Activity
                mHandler.obtainMessage(MESSAGE_WRITE, -1, -1, buffer).sendToTarget();
            } catch (IOException e) {
            }
        }

        /**
         * If the loop sees running=false before the close raises an IOException, it exits without
         * calling connectionLost.
         */
        public void cancel() {
            try {
                this.running = false;
                mmSocket.close();
                synchronized (Btcs.this) {
                    mConnectedThread = null;
                }
            } catch (IOException e) {

            }
        }
    }

    /**
     * Lower-case hex, one trailing space per byte, e.g. {0x0A, (byte)0xFF} -> "0a ff ".
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        Formatter formatter = new Formatter(sb);
        for (byte b : bytes) {
            formatter.format("%02x", b);
            sb.append(" ");
        }
        formatter.close();
        return sb.toString();
    }
}
