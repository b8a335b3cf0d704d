/*
 * Keeps one shared instance that, once registered with a Context, listens for a USB permission
 * broadcast and for input devices being added, changed or removed. Removing a device clears its
 * slot in the shared GamePadUtility.pads table, so that slot is free again. unregister detaches
 * both listeners and clears slots 0 through 3.
 */
package cloud.brironor.input;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.input.InputManager;
import android.hardware.usb.UsbDevice;

import com.obrevo.entities.WLCGGamePadInfo;
import com.obrevo.mobile.view.MyLog;

@SuppressLint("NewApi")
public class InputDeviceMonitor {
    private static final InputDeviceMonitor INSTANCE = new InputDeviceMonitor();

    private InputDeviceMonitor() {}

    public static final InputDeviceMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Only the custom permission action is handled, and only a denial is logged. A granted
     * permission, or a failure while reading the extras, leads to nothing further.
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.obrevo.zennorio.USB_PERMISSION".equals(action)) {
                try {
                    UsbDevice device = (UsbDevice) intent.getParcelableExtra("device");
                    boolean hasPermission = intent.getBooleanExtra("permission", false);
                    if (!hasPermission) {
                        MyLog.i("InputUtils", "permission denied for device " + device);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * If the receiver was never registered, unregisterReceiver throws first. That exception is
     * caught, and the device listener and pads are then left untouched.
     */
    public void unregister(Context context) {
        try {
            context.unregisterReceiver(usbReceiver);
            InputManager im = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
            im.unregisterInputDeviceListener(deviceListener);

            for (int i = 0; i < 4; i++) {
                GamePadUtility.pads[i].clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only NoClassDefFoundError is caught here, so any other failure while registering reaches the
     * caller. A null Handler makes the device callbacks run on the calling thread's looper.
     */
    public void register(Context context) {
        try {
            IntentFilter usbFilter = new IntentFilter("com.obrevo.zennorio.USB_PERMISSION");
            context.registerReceiver(usbReceiver, usbFilter);
            InputManager im = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
            im.registerInputDeviceListener(deviceListener, null);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
    }

    private final InputManager.InputDeviceListener deviceListener = new InputManager.InputDeviceListener() {

        @Override
        public void onInputDeviceAdded(int deviceId) {
            MyLog.d("InputUtils", "InputDeviceAdded: " + deviceId);
        }

        @Override
        public void onInputDeviceChanged(int deviceId) {
            MyLog.d("InputUtils", "InputDeviceChanged: " + deviceId);
        }

        @Override
        public void onInputDeviceRemoved(int deviceId) {
            MyLog.d("InputUtils", "InputDeviceRemoved: " + deviceId);
            // Only the first slot whose device id matches is cleared, then the loop stops. The try
            // inside the loop lets a failing slot be skipped without ending the scan.
            for (int i = 0; i < 4; ++i) {
                try {
                    WLCGGamePadInfo pi = GamePadUtility.pads[i];
                    if (pi.isTheDeviceID(deviceId)) {
                        MyLog.d("InputUtils",
                                "InputDeviceRemoved:"
                                        + deviceId + " index:" + i + " name:" + pi.m_Device.getName());
                        pi.clear();
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
