/*
 * Turns Android key and joystick motion events into WLinkConfig calls. Buttons and keyboard keys
 * come from onKeyDown and onKeyUp; stick, hat and trigger positions come from onGenericMotion.
 * Both paths resolve a player slot through GamePadUtility and read or write that slot's shared
 * GamePadUtility.pads entry, so trigger presses stored by the key path are sent again by the next
 * motion event. Device classification decides whether a key goes out as a gamepad button or as a
 * keyboard key. setUserIndex can pin every outgoing call to one slot, while pad state stays stored
 * under the resolved slot.
 */
package cloud.brironor.input;

import android.os.Build;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.obrevo.entities.WLCGGamePadInfo;
import com.obrevo.mobile.WLinkConfig;
import com.obrevo.mobile.view.MyLog;

public class GamePadInputHandler {
    /**
     * With -1, calls are sent under the slot GamePadUtility resolves for the device. Any value of
     * 0 or more, set through setUserIndex, replaces that slot in every WLinkConfig call.
     */
    private int fixedUserIndex = -1;

    /**
     * A device counts only if it reports all the joystick source bits and has both an X and a Y
     * motion range. The ranges are looked up under the joystick source first and under the gamepad
     * source second.
     */
    private boolean isGamePad(InputDevice device) {
        if ((device.getSources() & InputDevice.SOURCE_JOYSTICK) != InputDevice.SOURCE_JOYSTICK) {
            return false;
        }
        if (getJoystickRange(device, MotionEvent.AXIS_X) == null ||
                getJoystickRange(device, MotionEvent.AXIS_Y) == null) {
            return false;
        }
        return true;
    }

    /**
     * A true result sends a key event down the gamepad button path in processKeyEvent; false sends
     * it to the keyboard check. Null devices, joysticks with X/Y axes and devices reporting the
     * gamepad source all return true.
     */
    private boolean shouldIgnoreDevice(InputDevice device) {
        // 检查设备类型,根据设备类型决定是否处理事件
        if (device == null) {
            return true;
        } else if (isGamePad(device)) {
            return true;
        } else if (isJoystickDevice(device)) {
            return true;
        } else {
            // On API level 30, an event whose device id is -1 is classified by what is attached:
            // if any connected device passes either gamepad test, the event is treated as gamepad
            // input.
            if (Build.VERSION.SDK_INT == 30 && device.getId() == -1) {
                int[] deviceIds = InputDevice.getDeviceIds();
                for (int deviceId : deviceIds) {
                    InputDevice inputDevice = InputDevice.getDevice(deviceId);
                    if (inputDevice != null) {
                        if (isGamePad(inputDevice) || isJoystickDevice(inputDevice)) {
                            return true;
                        }
                    }
                }
            }
            // Any other device takes the gamepad path unless it reports an alphabetic keyboard, so
            // only full keyboards reach the keyboard branch.
            return device.getKeyboardType() != InputDevice.KEYBOARD_TYPE_ALPHABETIC;
        }
    }

    /**
     * A negative hisSize reads the current sample; any other value reads that history sample. The
     * result is 0 when the device has no range for the axis on the event's source, or when the
     * reading's magnitude does not exceed the flat dead zone. For example, with flat 0.1 a reading
     * of 0.05 gives 0, while 0.3 passes through.
     */
    private static float getAxisValue(MotionEvent event, InputDevice device, int axis, int hisSize) {
        final InputDevice.MotionRange range = device.getMotionRange(axis, event.getSource());
        if (range != null) {
            final float flat = range.getFlat();
            float value = hisSize < 0 ? event.getAxisValue(axis) : event.getHistoricalAxisValue(axis, hisSize);
            if (Math.abs(value) > flat) {
                return value;
            }
        }
        return 0;
    }

    /**
     * Falling back to the gamepad source lets devices that declare their axes only under that
     * source still pass isGamePad.
     */
    private InputDevice.MotionRange getJoystickRange(InputDevice device, int axis) {
        InputDevice.MotionRange range;
        range = device.getMotionRange(axis, InputDevice.SOURCE_JOYSTICK);
        if (range == null) {
            range = device.getMotionRange(axis, InputDevice.SOURCE_GAMEPAD);
        }
        return range;
    }

    /**
     * Converts one sample (histroyPos, or the current sample when negative) into the pad's stored
     * stick and trigger fields, then sends them. Sticks scale from [-1, 1] to ±32767 and Y axes
     * are negated, so the left stick fully up (AXIS_Y -1.0) gives LY 32767. m_mode chooses where
     * the right stick and triggers come from. Fields a branch does not assign keep their earlier
     * values, including triggers set by key presses.
     */
    private void processJoystickInput(int user_index, WLCGGamePadInfo gamepad, MotionEvent event, int histroyPos) {
        float hat_x = getAxisValue(event, gamepad.m_Device, MotionEvent.AXIS_HAT_X, histroyPos);
        com.obrevo.mobile.view.MyLog.d("processJoystickInput","hat_x===="+ hat_x);
        float hat_y = getAxisValue(event, gamepad.m_Device, MotionEvent.AXIS_HAT_Y, histroyPos);
        com.obrevo.mobile.view.MyLog.d("processJoystickInput","hat_y===="+ hat_y);
        gamepad.LX = (int) (getAxisValue(event, gamepad.m_Device, MotionEvent.AXIS_X, histroyPos) * 32767);
        gamepad.LY = 0 - (int) (getAxisValue(event, gamepad.m_Device, MotionEvent.AXIS_Y, histroyPos) * 32767);

        // In mode 2 the right stick reads Z and RZ. Unless m_dropGasBrake is set, the triggers
        // come from brake and from the larger of gas and throttle, each scaled 0 to 255.
        // m_brakeOnLeft decides which side gets the brake.
        if (gamepad.m_mode == 2) {
            gamepad.RX = (int) (getAxisValue(event, gamepad.m_Device, MotionEvent.AXIS_Z, histroyPos) * 32767);
            gamepad.RY = 0 - (int) (getAxisValue(event, gamepad.m_Device, MotionEvent.AXIS_RZ, histroyPos) * 32767);

            if (!gamepad.m_dropGasBrake) {
                float brake = getAxisValue(event, gamepad.m_Device, MotionEvent.AXIS_BRAKE, histroyPos);
                float gas = getAxisValue(event, gamepad.m_Device, MotionEvent.AXIS_GAS, histroyPos);
                float AXIS_THROTTLE = getAxisValue(event, gamepad.m_Device, MotionEvent.AXIS_THROTTLE, histroyPos);
                float AXIS_ACTION = Math.max(gas,AXIS_THROTTLE);
                if (gamepad.m_brakeOnLeft) {
                    gamepad.L2 = (int) (brake * 255);
                    gamepad.R2 = (int) (AXIS_ACTION * 255);
                } else {
                    gamepad.L2 = (int) (AXIS_ACTION * 255);
                    gamepad.R2 = (int) ((brake) * 255);
                }
                MyLog.i("Acmeplay",
                        "gamePad: brake:" + brake + " gas:" + gas + " throttle:" + AXIS_THROTTLE + " gamepad.L2:" + gamepad.L2 + " R2:" + gamepad.R2);
            }
   
        } else if (gamepad.m_mode == 1) {
            // Mode 1 reads only the axis sets the pad is flagged as having. With neither flag set,
            // the right stick and triggers keep their earlier values.
            if (gamepad.m_hasLTRT) {
                gamepad.RX = (int) (getAxisValue(event, gamepad.m_Device, MotionEvent.AXIS_Z, histroyPos) * 32767);
                gamepad.RY = 0 - (int) (getAxisValue(event, gamepad.m_Device, MotionEvent.AXIS_RZ, histroyPos) * 32767);
                float l = getAxisValue(event, gamepad.m_Device, MotionEvent.AXIS_LTRIGGER, histroyPos);
                float r = getAxisValue(event, gamepad.m_Device, MotionEvent.AXIS_RTRIGGER, histroyPos);
                gamepad.L2 = (int) (l * 255);
                gamepad.R2 = (int) ((r) * 255);
                MyLog.i("Acmeplay",
                        "gamePad: AXIS_LTRIGGER:" + l + " AXIS_RTRIGGER:" + r + " gamepad.L2:" + gamepad.L2 + " R2:" + gamepad.R2);
            }
            // This block runs after the LTRT block, so its values win when both flags are set. Z
            // and RZ are treated here as triggers that rest at -1: (value + 1) * 127 maps -1 to 0
            // and 1 to 254.
            if (gamepad.m_hasRXRYRZ) {
                gamepad.RX = (int) (getAxisValue(event, gamepad.m_Device, MotionEvent.AXIS_RX, histroyPos) * 32767);
                gamepad.RY = 0 - (int) (getAxisValue(event, gamepad.m_Device, MotionEvent.AXIS_RY, histroyPos) * 32767);
                gamepad.L2 = (int) ((getAxisValue(event, gamepad.m_Device, MotionEvent.AXIS_Z, histroyPos) + 1.0f) * 127);
                gamepad.R2 = (int) ((getAxisValue(event, gamepad.m_Device, MotionEvent.AXIS_RZ, histroyPos) + 1.0f) * 127);
            }
        } else {//手柄模式
            // In any other mode, right stick X comes from whichever of Z or RX is deflected
            // further, and the triggers are not read. For example, Z 0.2 and RX -0.7 give RX =
            // (int)(-0.7 * 32767) = -22936 before the decrement below.
            float axis_z = getAxisValue(event, gamepad.m_Device, MotionEvent.AXIS_Z, histroyPos);
            float axis_rx = getAxisValue(event, gamepad.m_Device, MotionEvent.AXIS_RX, histroyPos);
            if (Math.abs(axis_z) > Math.abs(axis_rx)) {
                gamepad.RX = (int) (axis_z * 32767);
            } else {
                gamepad.RX = (int) (axis_rx * 32767);
            }
            gamepad.RY = 0 - (int) (getAxisValue(event, gamepad.m_Device, MotionEvent.AXIS_RZ, histroyPos) * 32767);
            com.obrevo.mobile.view.MyLog.d("acmeplay--->", " axis_z " + axis_z + " axis_rx " + axis_rx + " gamepad.RX " + gamepad.RX);
        }
        // Negative stick values move one step further, so full deflection reaches -32768: AXIS_X
        // -1.0 scales to -32767 and becomes -32768, while +1.0 stays at 32767. Trigger values are
        // not adjusted.
        if (gamepad.LX < 0)
            gamepad.LX--;
        if (gamepad.LY < 0)
            gamepad.LY--;
        if (gamepad.RX < 0)
            gamepad.RX--;
        if (gamepad.RY < 0)
            gamepad.RY--;

        MyLog.w(
                "CU_Android2222",
                "gamePad: wbuttons:" + gamepad.wButtons + " L2:" + gamepad.L2
                        + " R2:" + gamepad.R2 + " LX:" + gamepad.LX + " LY:"
                        + gamepad.LY + " RX:" + gamepad.RX + " RY:"
                        + gamepad.RY+" HAT_X:" +hat_x+" HAT_Y:" +hat_y);

        // The pad fields above were written under the resolved slot; only the outgoing calls
        // switch to the pinned slot when one is set.
        user_index = (fixedUserIndex > -1) ? fixedUserIndex : user_index;
        // Hat readings are truncated to int, so a value below 1.0 in magnitude is sent as 0. Each
        // following call carries its own axis id; L2 goes in the first value position and R2 in
        // the second.
        WLinkConfig.onGamePadAxis(user_index, 8209,(int)hat_x,(int)hat_y);
        WLinkConfig.onGamePadAxis(user_index, 8200, gamepad.RX, gamepad.RY);//RightStick
        WLinkConfig.onGamePadAxis(user_index, 8199, gamepad.LX, gamepad.LY);//leftyStick
        WLinkConfig.onGamePadAxis(user_index, 8201, gamepad.L2, 0);
        WLinkConfig.onGamePadAxis(user_index, 8208, 0, gamepad.R2);
    }   
    

    /**
     * This test needs only the full gamepad source bits; unlike isGamePad, it requires no axis
     * ranges.
     */
    private boolean isJoystickDevice(InputDevice device) {        //这个跟上面的方法类似，判断是否是一个游戏手柄设备
        if ((device.getSources() & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD) {
            return true;
        } else {
            return false;
        }
    }  
    
    
    
    /**
     * @param ev
     * @return true if the event will be consumed.
     */
    private boolean processKeyEvent(KeyEvent ev) {//onKeyEvent事件与onMotionEvent是不一样的
        // The key code from GamePadUtility can still be remapped by the switch below before it is
        // sent.
        int key_code = GamePadUtility.mapScanCodeToKeyCode(ev);
        int key_action = ev.getAction();

        if (shouldIgnoreDevice(ev.getDevice())) {
            int user_index = GamePadUtility.resolveUserIndex(ev.getDevice());
            com.obrevo.mobile.view.MyLog.d("游戏手柄：：：：user_index","====="+user_index);
            // When no slot can be resolved, nothing is sent and the event is reported as not
            // consumed.
            if (user_index == -1) {
                return false;
            }
            int send_index = (fixedUserIndex > -1) ? fixedUserIndex : user_index;
            // Either action value counts as a press. Any other action, including ACTION_UP, clears
            // the stored digital trigger below.
            boolean isButtonDown = key_action == 8210
                    || key_action == MotionEvent.ACTION_DOWN;

            // DPAD_CENTER is sent as BUTTON_A. L2/R2 and BUTTON_7/BUTTON_8 are still sent as
            // buttons, but first set the resolved slot's stored trigger to 255 on press or 0 on
            // release. The next processJoystickInput call sends that stored value unless its
            // branch reads the trigger axes.
            switch (key_code) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    key_code = KeyEvent.KEYCODE_BUTTON_A;
                    break;

                case KeyEvent.KEYCODE_BUTTON_L2:
                    if (isButtonDown) {
                        GamePadUtility.pads[user_index].L2 = 255;
                    } else {
                        GamePadUtility.pads[user_index].L2 = 0;
                    }
                    break;

                case KeyEvent.KEYCODE_BUTTON_R2:
                    if (isButtonDown) {
                        GamePadUtility.pads[user_index].R2 = 255;
                    } else {
                        GamePadUtility.pads[user_index].R2 = 0;
                    }
                    break;

                case KeyEvent.KEYCODE_BUTTON_7:
                    if (isButtonDown) {
                        GamePadUtility.pads[user_index].L2 = 255;
                    } else {
                        GamePadUtility.pads[user_index].L2 = 0;
                    }
                    break;

                case KeyEvent.KEYCODE_BUTTON_8:
                    if (isButtonDown) {
                        GamePadUtility.pads[user_index].R2 = 255;
                    } else {
                        GamePadUtility.pads[user_index].R2 = 0;
                    }
                    break;
            }

            // The original action is passed on unchanged, so both presses and releases reach
            // WLinkConfig.
            WLinkConfig.onGamePadButton(send_index, key_code, key_action);
            return true;
        } else {
            // Forward keyboard events, plus Enter and Delete from any source.
            if ((ev.getSource() & InputDevice.SOURCE_KEYBOARD) != 0
                    || key_code == KeyEvent.KEYCODE_ENTER || key_code == KeyEvent.KEYCODE_DEL) {
                Log.e("ONKEY_BOARDEVENT", "keyCode = " + key_code + " action = " + key_action);
                WLinkConfig.onKeyBoardEvent(key_code, key_action);
                return true;
            }
            // Non-gamepad keys that are neither from a keyboard source nor Enter/Delete are not
            // sent.
            return false;
        }
    }


    /**
     * The result of processKeyEvent is dropped, so callers cannot tell whether the key was sent.
     */
    public void onKeyDown(int keyCode, KeyEvent ev) {
        processKeyEvent(ev);
    }

    /**
     * Passing -1 returns to per-device slots.
     */
    public void setUserIndex(int userIndex) {
        this.fixedUserIndex = userIndex;
    }

    public void onKeyUp(int keyCode, KeyEvent ev) {
        processKeyEvent(ev);
    }  
    
    /**
     * Only events from joystick-class sources with action ACTION_MOVE are handled; all others
     * return at once.
     */
    public void onGenericMotion(MotionEvent event) {
        if ((event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) == 0)//表示该事件不是一个游戏设备，直接返回
            return;

        int action = event.getAction();
        if (action != MotionEvent.ACTION_MOVE) {//操纵杆动作只关注移动
            return;
        }
        int user_index = GamePadUtility.resolveUserIndex(event.getDevice());
        if (user_index == -1) {
            MyLog.e("CU_Android", "onGenericMotionEvent. Fail to get user_index.");
            return;
        }
        com.obrevo.mobile.view.MyLog.d("这里不是onKey事件：：：：","user_index：：：="+"\t"+user_index);
        int hSize = event.getHistorySize();
        com.obrevo.mobile.view.MyLog.d("这里不是onKey事件：：：："," historySize：：：="+"\t"+hSize);
        // Batched history samples are sent oldest first, then the current sample (index -1). Every
        // intermediate position reaches WLinkConfig in order, not just the last one.
        for (int i = 0; i < hSize; i++) {
            processJoystickInput(user_index, GamePadUtility.pads[user_index], event, i);
        }
        processJoystickInput(user_index, GamePadUtility.pads[user_index], event, -1);
    }  
    
   
    
}
