/*
 * Translates Android key events from game controllers and keyboards into corrected key codes, and
 * gives each connected gamepad a player slot. mapScanCodeToKeyCode first asks resolveUserIndex for
 * the event's slot. A device with no slot gets its key code back unchanged. Otherwise several
 * scan-code tables keyed on the device name rewrite the code, then generic rules for back, unnamed
 * joystick buttons, function keys and raw keyboard scan codes. resolveUserIndex matches devices by
 * id against the shared static pads array and claims the lowest empty slot for a new gamepad. It
 * then records an axis mode and flags on that slot, and nothing in this class clears a slot's
 * device again.
 */
package cloud.brironor.input;

import android.annotation.TargetApi;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.obrevo.entities.WLCGGamePadInfo;
import com.obrevo.mobile.view.MyLog;

import java.util.List;

public class GamePadUtility {
	/**
	 * Four player slots shared by all callers, indexed by the value resolveUserIndex returns; a
	 * slot counts as free while its m_Device is null.
	 */
	public static WLCGGamePadInfo[] pads = new WLCGGamePadInfo[4];
    static {
        // Filling every slot when the class loads lets resolveUserIndex read pads[i].m_Device
        // without first checking the slot itself for null.
        for (int i = 0; i < pads.length; i++) {
            pads[i] = new WLCGGamePadInfo();
        }
    }
    private static String logTag = "WLCGGamePacUtility";


    /**
     * Returns the corrected key code for the event. The blocks below reassign keyCode in a fixed
     * order, so a later block overrides an earlier one; for example scan code 60 from any device
     * ends up as F2 whatever the name tables chose.
     */
    public static int mapScanCodeToKeyCode(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int scanCode = event.getScanCode();
        Log.e("TAG", "scanCode: 键值"+scanCode);
        // Besides finding the slot, this may claim one for a new gamepad; -1 comes back for a null
        // device or when all four slots belong to other gamepads, and then no remapping happens at
        // all, not even the function-key rule.
        int user_index = resolveUserIndex(event.getDevice());
        if(user_index==-1)
            return keyCode;

        WLCGGamePadInfo info=pads[user_index];
        // The empty default makes every name check below fail quietly when the device or its name
        // is missing.
        String device_name = "";
        try{
            if(event.getDevice()!=null && event.getDevice().getName()!=null)
                device_name = event.getDevice().getName().toLowerCase();
            Log.e("TAG", "deviceName: "+device_name );
        }catch (StackOverflowError e){

        }
        // Most entries match by substring, but "wireless controller" uses equals, so that exact
        // name and the longer touchpad name take different overrides inside the switch.
        if(device_name.contains("btp-2185") ||
                device_name.contains("hjc game [betop controller]")||
                device_name.contains("litestar ls pc controller")||
                device_name.contains("hjc qanba joystick plus")||
                device_name.contains("hjc game [ betop controller ]")||
                device_name.contains("[betop controller]") ||
                device_name.equals("wireless controller")||
                device_name.contains("wireless controller touchpad"))
        {
            // Only scan codes 304 to 315 are touched here; inside each case the statements run in
            // order and the last override whose name test matches decides the result.
            switch (scanCode){
                case 304:
                    // Example for the name exactly "wireless controller": the first three
                    // substring tests fail, so the value is BUTTON_Y, the equals test then sets
                    // BUTTON_X, and the touchpad test leaves it because that name does not contain
                    // "touchpad".
                    keyCode =  device_name.contains("litestar")?KeyEvent.KEYCODE_BUTTON_X:KeyEvent.KEYCODE_BUTTON_Y;
                    keyCode =  device_name.contains("logitech")?KeyEvent.KEYCODE_BUTTON_X:keyCode;
                    keyCode =  device_name.contains("hjc qanba joystick plus")?KeyEvent.KEYCODE_BUTTON_A:keyCode;
                    keyCode = device_name.equals("wireless controller")?KeyEvent.KEYCODE_BUTTON_X:keyCode;
                    keyCode = device_name.contains("wireless controller touchpad")?KeyEvent.KEYCODE_BUTTON_A:keyCode;
                    break;
                case 305:
                    keyCode =  device_name.contains("litestar")?KeyEvent.KEYCODE_BUTTON_A:KeyEvent.KEYCODE_BUTTON_B;
                    keyCode =  device_name.contains("logitech")?KeyEvent.KEYCODE_BUTTON_A:keyCode;
                    keyCode = device_name.contains("wireless controller touchpad")?KeyEvent.KEYCODE_BUTTON_B:keyCode;
                    keyCode = device_name.equals("wireless controller")?KeyEvent.KEYCODE_BUTTON_A:keyCode;
                    break;
                case 306:
                    keyCode =  device_name.contains("litestar")?KeyEvent.KEYCODE_BUTTON_B:KeyEvent.KEYCODE_BUTTON_A;
                    keyCode =  device_name.contains("logitech")?KeyEvent.KEYCODE_BUTTON_B:keyCode;
                    keyCode =  device_name.contains("hjc qanba joystick plus")?KeyEvent.KEYCODE_BUTTON_X:keyCode;
                    keyCode = device_name.equals("wireless controller")?KeyEvent.KEYCODE_BUTTON_B:keyCode;
                    break;
                case 307:
                    keyCode = device_name.contains("litestar")?KeyEvent.KEYCODE_BUTTON_Y:KeyEvent.KEYCODE_BUTTON_X;
                    keyCode = device_name.contains("logitech")?KeyEvent.KEYCODE_BUTTON_Y:keyCode;
                    keyCode =  device_name.contains("hjc qanba joystick plus")?KeyEvent.KEYCODE_BUTTON_Y:keyCode;
                    keyCode = device_name.contains("wireless controller touchpad")?KeyEvent.KEYCODE_BUTTON_Y:keyCode;
                    keyCode = device_name.equals("wireless controller")?KeyEvent.KEYCODE_BUTTON_Y:keyCode;
                    break;
                case 308:
                    keyCode =  device_name.contains("hjc qanba joystick plus")?KeyEvent.KEYCODE_BUTTON_R1:KeyEvent.KEYCODE_BUTTON_L1;
                    keyCode = device_name.contains("wireless controller touchpad")?KeyEvent.KEYCODE_BUTTON_X:keyCode;
                    break;
                // No override exists for either "wireless controller" name here, so every name in
                // this block gets R1 for scan code 309.
                case 309:
                    keyCode =  device_name.contains("hjc qanba joystick plus")?KeyEvent.KEYCODE_BUTTON_L1:KeyEvent.KEYCODE_BUTTON_R1;
                    break;
                case 310:
                    keyCode =  device_name.contains("hjc qanba joystick plus")?KeyEvent.KEYCODE_BUTTON_R2:KeyEvent.KEYCODE_BUTTON_L2;
                    keyCode = device_name.contains("wireless controller touchpad")?KeyEvent.KEYCODE_BUTTON_L1:keyCode;
                    break;
                case 311:
                    keyCode =  device_name.contains("hjc qanba joystick plus")?KeyEvent.KEYCODE_BUTTON_L2:KeyEvent.KEYCODE_BUTTON_R2;
                    keyCode = device_name.contains("wireless controller touchpad")?KeyEvent.KEYCODE_BUTTON_R1:keyCode;
                    break;
                // For 312 to 315 the defaults are select, start and the two thumb buttons, with
                // the touchpad and exact names moved onto other buttons.
                case 312:
                    keyCode = device_name.contains("wireless controller touchpad")?KeyEvent.KEYCODE_BUTTON_L2:KeyEvent.KEYCODE_BUTTON_SELECT;
                    break;
                case 313:
                    keyCode = device_name.contains("wireless controller touchpad")?KeyEvent.KEYCODE_BUTTON_R2:KeyEvent.KEYCODE_BUTTON_START;
                    break;
                case 314:
                    keyCode = device_name.contains("wireless controller touchpad")?KeyEvent.KEYCODE_BUTTON_SELECT:KeyEvent.KEYCODE_BUTTON_THUMBL;
                    keyCode = device_name.equals("wireless controller")?KeyEvent.KEYCODE_BUTTON_SELECT:keyCode;
                    break;
                case 315:
                    keyCode = device_name.equals("wireless controller")?KeyEvent.KEYCODE_BUTTON_L1:KeyEvent.KEYCODE_BUTTON_THUMBR;
                    keyCode = device_name.contains("wireless controller touchpad")?KeyEvent.KEYCODE_BUTTON_START:keyCode;
                    break;
            }
        }

        // These name blocks are separate ifs, not else-ifs, so a name matching more than one is
        // rewritten by each in turn and the later block wins.
        if (device_name.contains("alitv-vkeyboard")) {
            switch (scanCode) {
                case 1:
                    keyCode = KeyEvent.KEYCODE_BUTTON_A;
                    break;
                case 28:
                    keyCode = KeyEvent.KEYCODE_BUTTON_B;
                    break;
                case 304:
                    keyCode = KeyEvent.KEYCODE_BUTTON_Y;
                    break;
                case 307:
                    keyCode = KeyEvent.KEYCODE_BUTTON_X;
                    break;
                case 309:
                    keyCode = KeyEvent.KEYCODE_BUTTON_R1;
                    break;
                case 310:
                    keyCode = KeyEvent.KEYCODE_BUTTON_L1;
                    break;
                case 312:
                    keyCode = KeyEvent.KEYCODE_BUTTON_SELECT;
                    break;
                case 313:
                    keyCode = KeyEvent.KEYCODE_BUTTON_START;
                    break;
                default:
                    break;
            }
        }
        // Both scan codes 288 to 291 and 304 to 307 are mapped, so either range reported for the
        // face buttons gives the same X, A, B, Y result.
        if (device_name.contains("logitech g29")) {
            switch (scanCode) {
                case 288:
                    keyCode = KeyEvent.KEYCODE_BUTTON_X;
                    break;
                case 289:
                    keyCode = KeyEvent.KEYCODE_BUTTON_A;
                    break;
                case 290:
                    keyCode = KeyEvent.KEYCODE_BUTTON_B;
                    break;
                case 291:
                    keyCode = KeyEvent.KEYCODE_BUTTON_Y;
                    break;

                case 304: keyCode = KeyEvent.KEYCODE_BUTTON_X; break;
                case 305: keyCode = KeyEvent.KEYCODE_BUTTON_A; break;
                case 306: keyCode = KeyEvent.KEYCODE_BUTTON_B; break;
                case 307: keyCode = KeyEvent.KEYCODE_BUTTON_Y; break;

                case 308: keyCode = KeyEvent.KEYCODE_BUTTON_L1; break;
                case 309: keyCode = KeyEvent.KEYCODE_BUTTON_R1; break;
                case 310: keyCode = KeyEvent.KEYCODE_BUTTON_L2; break;
                case 311: keyCode = KeyEvent.KEYCODE_BUTTON_R2; break;

                case 312: keyCode = KeyEvent.KEYCODE_BUTTON_SELECT; break;
                case 313: keyCode = KeyEvent.KEYCODE_BUTTON_START; break;
                case 314: keyCode = KeyEvent.KEYCODE_BUTTON_THUMBL; break;
                case 315: keyCode = KeyEvent.KEYCODE_BUTTON_THUMBR; break;

                default:
                    break;
            }
        }
        // Uses its own layout for 288 to 297, different from the block above, with start and
        // select at 294 and 295.
        if(device_name.contains("logitech g920"))
        {
            switch (scanCode)
            {
                case 288: keyCode = KeyEvent.KEYCODE_BUTTON_A; break;
                case 289: keyCode = KeyEvent.KEYCODE_BUTTON_B; break;
                case 290: keyCode = KeyEvent.KEYCODE_BUTTON_X; break;
                case 291: keyCode = KeyEvent.KEYCODE_BUTTON_Y; break;

                case 292: keyCode = KeyEvent.KEYCODE_BUTTON_R1; break;
                case 293: keyCode = KeyEvent.KEYCODE_BUTTON_L1; break;

                case 294: keyCode = KeyEvent.KEYCODE_BUTTON_START; break;
                case 295: keyCode = KeyEvent.KEYCODE_BUTTON_SELECT; break;
                case 296: keyCode = KeyEvent.KEYCODE_BUTTON_THUMBR; break;
                case 297: keyCode = KeyEvent.KEYCODE_BUTTON_THUMBL; break;
                default:break;
            }
        }
        // Only the pairing of scan code 158 with a gpio-keys name becomes select; 158 from other
        // devices is left alone.
        if(scanCode==158 && device_name.contains("gpio-keys") ) {
            keyCode = KeyEvent.KEYCODE_BUTTON_SELECT;
        }

        // the back key of a gamepad is treated as the select button
        if ((keyCode == KeyEvent.KEYCODE_BACK) &&
                ((event.getSource() & InputDevice.SOURCE_GAMEPAD) != 0))
        {
            // Tests the event source rather than the name, so back becomes select on any device
            // reporting a gamepad source, after all the name tables.
            keyCode = KeyEvent.KEYCODE_BUTTON_SELECT;
        }

        // unknown joystick buttons are mapped to BUTTON_1 .. BUTTON_12
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN &&
                (scanCode >= 288 && scanCode <= 299) &&
                (((event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0) || device_name.contains("betop")))
        {
            // Works because BUTTON_1 to BUTTON_12 are consecutive key codes; example: unknown scan
            // code 290 on a joystick gives BUTTON_1 + 2, which is BUTTON_3.
            keyCode = KeyEvent.KEYCODE_BUTTON_1 + (scanCode-288);
        }

        // Runs for every device with no other condition and overrides all earlier mappings. Scan
        // codes 59 to 68 give F1 to F10, so 59 gives F1 and 68 gives F10; 87 and 88 give F11 and
        // F12.
        if (scanCode >= 59 && scanCode <= 68) {
            keyCode = KeyEvent.KEYCODE_F1 + (scanCode-59);
        } else if (scanCode == 87 || scanCode == 88) {
            keyCode = KeyEvent.KEYCODE_F11 + (scanCode-87);
        }

            if (keyCode == KeyEvent.KEYCODE_UNKNOWN && scanCode != 0 &&
                    ((event.getSource() & InputDevice.SOURCE_KEYBOARD) != 0))
            {
                MyLog.d(logTag,"键盘：：："+keyCode);
                switch (scanCode)
                {
                    case 1: keyCode = KeyEvent.KEYCODE_ESCAPE; break;
                    case 14: keyCode = KeyEvent.KEYCODE_FORWARD_DEL; break;
                    case 29: keyCode = KeyEvent.KEYCODE_CTRL_LEFT; break;
                    case 55: keyCode = KeyEvent.KEYCODE_NUMPAD_MULTIPLY; break;
                    case 58: keyCode = KeyEvent.KEYCODE_CAPS_LOCK; break;
                    case 110: keyCode = KeyEvent.KEYCODE_INSERT; break;
                    case 119: keyCode = KeyEvent.KEYCODE_BREAK; break;
                    case 111: keyCode = KeyEvent.KEYCODE_DEL; break;
                    case 19: keyCode = KeyEvent.KEYCODE_J; break;
                    case 20: keyCode = KeyEvent.KEYCODE_L; break;
                    case 21: keyCode = KeyEvent.KEYCODE_I; break;
                    case 22: keyCode = KeyEvent.KEYCODE_K; break;

                    case 75: keyCode = KeyEvent.KEYCODE_NUMPAD_4; break;
                    case 76: keyCode = KeyEvent.KEYCODE_NUMPAD_5; break;
                    case 77: keyCode = KeyEvent.KEYCODE_NUMPAD_6; break;
                    case 71: keyCode = KeyEvent.KEYCODE_NUMPAD_7; break;
                    case 72: keyCode = KeyEvent.KEYCODE_NUMPAD_8; break;
                    case 73: keyCode = KeyEvent.KEYCODE_NUMPAD_9; break;
                    case 79: keyCode = KeyEvent.KEYCODE_NUMPAD_1; break;
                    case 80: keyCode = KeyEvent.KEYCODE_NUMPAD_2; break;
                    case 81: keyCode = KeyEvent.KEYCODE_NUMPAD_3; break;
                    case 82: keyCode = KeyEvent.KEYCODE_NUMPAD_0; break;
                    case 83: keyCode = KeyEvent.KEYCODE_NUMPAD_DOT; break;
                    case 69: keyCode = KeyEvent.KEYCODE_NUM_LOCK; break;
                    case 70: keyCode = KeyEvent.KEYCODE_SCROLL_LOCK; break;
                    case 74: keyCode = KeyEvent.KEYCODE_NUMPAD_SUBTRACT; break;
                    case 78: keyCode = KeyEvent.KEYCODE_NUMPAD_ADD; break;

                    case 96: keyCode = KeyEvent.KEYCODE_NUMPAD_ENTER; break;
                    case 97: keyCode = KeyEvent.KEYCODE_CTRL_RIGHT; break;
                    case 98: keyCode = KeyEvent.KEYCODE_NUMPAD_DIVIDE; break;
                    case 99: keyCode = KeyEvent.KEYCODE_SYSRQ; break;

                    default:
                        break;
                }
            }

        // An unknown result is still returned; only the log marks it.
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            MyLog.e(logTag, "unknown key event. scancode:" + scanCode);
        }
        MyLog.i(logTag, "getKeyCodeFromScanCode. original keyCode:"+event.getKeyCode()+" scanCode:" + scanCode + " corrected keyCode:" + keyCode + " source:"+event.getSource());
        return keyCode;
    }
    /**
     * Returns the player slot 0 to 3, or -1. A device that is not a full gamepad, and the built-in
     * gpio-keys device, share slot 0 without claiming it, so they report the same index as
     * whichever gamepad holds slot 0.
     */
    @TargetApi(16)
    public static int resolveUserIndex(InputDevice m_Device)
    {
        // A null device gives -1, which makes mapScanCodeToKeyCode return the platform key code
        // untouched.
        if(m_Device==null)
            return -1;
        String deviceName="";
        try {
            if (m_Device != null && m_Device.getName() != null)
                deviceName = m_Device.getName().toLowerCase();
            MyLog.d("手柄名称：       》》", deviceName);
        }catch (StackOverflowError e)
        {

        }
        // A device must report both the joystick class and the gamepad source to get its own slot;
        // lacking either, it returns 0 without claiming or configuring any slot.
        if((m_Device.getSources() & InputDevice.SOURCE_CLASS_JOYSTICK)==0 || (m_Device.getSources() & InputDevice.SOURCE_GAMEPAD)==0)
        {
             MyLog.i("getGamePadUserIndex", "not joystick. treat as user 0.");
                return 0;
            }

        // Ignore the built-in gpio_keys joystick
        if (deviceName.contains("gpio-keys"))
        {
            return 0;
        }

        int user_index = -1;
        int firstNullIndex = -1;
        // One pass looks up the device id and remembers the lowest empty slot. Matching is by
        // input device id, not by name, so two identical controllers get separate slots. After a
        // match the loop breaks, which can leave firstNullIndex at -1, but that value is used only
        // when nothing matched.
        for (int i = 0; i < GamePadUtility.pads.length; ++i) {
            if (GamePadUtility.pads[i].m_Device!=null && GamePadUtility.pads[i].m_Device.getId() == m_Device.getId()) {
                user_index = i;
                break;
            }

            if (GamePadUtility.pads[i].m_Device == null && firstNullIndex == -1) {
                firstNullIndex = i;
            }
        }

        // if user index not found, put this pad in the next available user index position
        if (user_index == -1 && firstNullIndex != -1 && GamePadUtility.pads[firstNullIndex].m_Device == null &&
                m_Device!=null)
        {
            // Example: with slots 0 and 2 taken and 1 empty, a new gamepad gets slot 1. With all
            // four taken and no id match this block is skipped and the method returns -1.
            user_index = firstNullIndex;
            GamePadUtility.pads[user_index].m_Device = m_Device;

            // determine the mode to be used for the joystick
            int rxryrz_count = 0;
            int ltrt_count = 0;
            int gas_break_throttle_count = 0;

            // Only ranges whose source includes the joystick class are counted, and each range
            // adds one, so an axis reported under several joystick sources counts more than once.
            List<InputDevice.MotionRange> ranges = m_Device.getMotionRanges();
            for(InputDevice.MotionRange range : ranges)
            {
                if((range.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK)!=0)
                {
                    Log.v("AXIS>>>>","==="+range.getAxis());
                    if( range.getAxis() == MotionEvent.AXIS_RX ||
                            range.getAxis() == MotionEvent.AXIS_RY ||
                            range.getAxis() == MotionEvent.AXIS_RZ )
                    {
                        rxryrz_count++;
                    }
                    else if(range.getAxis() == MotionEvent.AXIS_LTRIGGER|| range.getAxis() == MotionEvent.AXIS_RTRIGGER)
                    {
                        ltrt_count++;
                    }
                    else if( range.getAxis() == MotionEvent.AXIS_BRAKE ||
                            range.getAxis() == MotionEvent.AXIS_GAS ||
                            range.getAxis() == MotionEvent.AXIS_THROTTLE)
                    {
                        gas_break_throttle_count++;
                    }
                }
            }
            // The first matching branch sets the mode: a name containing the first string gives 1;
            // any gas, brake or throttle axis or one of two listed names gives 2; the wheel-style
            // name gives 3; anything else gives 0.
            if(deviceName.contains("x-box"))
            {
                // x-box gamepads
                GamePadUtility.pads[user_index].m_mode = 1;
                GamePadUtility.pads[user_index].m_brakeOnLeft = true;
                GamePadUtility.pads[user_index].m_dropGasBrake = false;
                GamePadUtility.pads[user_index].m_hasRXRYRZ = false;
                GamePadUtility.pads[user_index].m_hasLTRT = false;

                // Each flag needs the full set: all three of RX, RY and RZ, or both triggers; a
                // pad with RX and RY but no RZ counts 2 and keeps m_hasRXRYRZ false.
                if(rxryrz_count==3)
                {
                    GamePadUtility.pads[user_index].m_hasRXRYRZ = true;
                }
                if(ltrt_count==2)
                {
                    GamePadUtility.pads[user_index].m_hasLTRT = true;
                }
            }
            else if(gas_break_throttle_count>=1 || deviceName.contains("flydigi motionelf x9") || deviceName.contains("broadcom bluetooth hid")) // betop, wamo, memsart gamepads
            {
                // Mode 2 starts from these defaults and then applies name tweaks in order; the
                // exact-name test comes last, so for that one name m_dropGasBrake ends false even
                // though the name also contains the earlier substring.
                GamePadUtility.pads[user_index].m_mode = 2;
                GamePadUtility.pads[user_index].m_hasRXRYRZ = false;
                GamePadUtility.pads[user_index].m_hasLTRT = false;
                GamePadUtility.pads[user_index].m_brakeOnLeft = true;
                GamePadUtility.pads[user_index].m_dropGasBrake = false;

                if(deviceName.contains("wamo"))
                    GamePadUtility.pads[user_index].m_brakeOnLeft = false;

                if(deviceName.contains("betop") || deviceName.contains("memsart"))
                {
                    GamePadUtility.pads[user_index].m_dropGasBrake = true;
                }
                if(deviceName.equals("betop 2585n2 bfm"))
                {
                    GamePadUtility.pads[user_index].m_dropGasBrake = false;
                }
            }
            else if(deviceName.contains("logitech g920"))
            {
                // Unlike the other branches, m_hasLTRT here is true whatever the trigger count,
                // while m_hasRXRYRZ still needs all three axes.
                GamePadUtility.pads[user_index].m_mode = 3;
                MyLog.e("罗技G920>>>","rxryrz_count==="+rxryrz_count+"    ltrt_count=="+ltrt_count+"   gas_break_throttle_count=="+gas_break_throttle_count);
                GamePadUtility.pads[user_index].m_brakeOnLeft = true;
                GamePadUtility.pads[user_index].m_dropGasBrake = false;
                GamePadUtility.pads[user_index].m_hasRXRYRZ = false;
                GamePadUtility.pads[user_index].m_hasLTRT = true;
                if(rxryrz_count==3)
                {
                    GamePadUtility.pads[user_index].m_hasRXRYRZ = true;
                }
                if(ltrt_count==2)
                {
                    GamePadUtility.pads[user_index].m_hasLTRT = true;
                }

            }
            else //other gamepads
            {
                // Mode 0 turns off both axis flags and gas/brake dropping and keeps brake on the
                // left, the same defaults as the branches above before their adjustments.
                GamePadUtility.pads[user_index].m_mode = 0;
                GamePadUtility.pads[user_index].m_hasRXRYRZ=false;
                GamePadUtility.pads[user_index].m_hasLTRT=false;
                GamePadUtility.pads[user_index].m_brakeOnLeft=true;
                GamePadUtility.pads[user_index].m_dropGasBrake=false;
            }
        }

        // The range check keeps a -1 result from indexing pads, which would throw.
        if(user_index>=0&&user_index<4)
            MyLog.i("getGamePadUserIndex", "device:"+m_Device.getId()+" device:" + m_Device.getName() + " null_index:"+firstNullIndex+" user_index:"+user_index+" mode:"+GamePadUtility.pads[user_index].m_mode+" rxryrz:"+GamePadUtility.pads[user_index].m_hasRXRYRZ+" ltrt:"+GamePadUtility.pads[user_index].m_hasLTRT);
        // Returns the matched slot, the newly claimed one, or -1 when the device is new and no
        // slot was free.
        return user_index;
    }
}
