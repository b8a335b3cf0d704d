package com.obrevo.game.utils;

import android.util.SparseIntArray;
import android.view.KeyEvent;

import com.obrevo.mobile.entity.GamePadInfo;

/**
 * Pad state per XInput user index (four pads) and the table from Android gamepad key codes to
 * XInput button masks; 0x100000 and 0x100001 stand for the analog triggers L2 and R2, and an
 * unmapped key gives 0.
 */
public class GamePadKeys {
    public static final GamePadInfo[] padInfos = {new GamePadInfo(), new GamePadInfo(), new GamePadInfo(), new GamePadInfo()};

    public static final SparseIntArray keyCodes = new SparseIntArray();

    static {
        keyCodes.put(KeyEvent.KEYCODE_DPAD_UP, 0x0001);
        keyCodes.put(KeyEvent.KEYCODE_DPAD_DOWN, 0x0002);
        keyCodes.put(KeyEvent.KEYCODE_DPAD_LEFT, 0x0004);
        keyCodes.put(KeyEvent.KEYCODE_DPAD_RIGHT, 0x0008);
        keyCodes.put(KeyEvent.KEYCODE_BUTTON_START, 0x0010);
        keyCodes.put(KeyEvent.KEYCODE_BUTTON_SELECT, 0x0020);
        keyCodes.put(KeyEvent.KEYCODE_BACK, 0x0020);
        keyCodes.put(KeyEvent.KEYCODE_BUTTON_THUMBL, 0x0040);
        keyCodes.put(KeyEvent.KEYCODE_BUTTON_THUMBR, 0x0080);
        keyCodes.put(KeyEvent.KEYCODE_BUTTON_L1, 0x0100);
        keyCodes.put(KeyEvent.KEYCODE_BUTTON_R1, 0x0200);
        keyCodes.put(KeyEvent.KEYCODE_BUTTON_A, 0x1000);
        keyCodes.put(KeyEvent.KEYCODE_BUTTON_B, 0x2000);
        keyCodes.put(KeyEvent.KEYCODE_BUTTON_X, 0x4000);
        keyCodes.put(KeyEvent.KEYCODE_BUTTON_Y, 0x8000);
        keyCodes.put(KeyEvent.KEYCODE_BUTTON_L2, 0x100000);
        keyCodes.put(KeyEvent.KEYCODE_BUTTON_R2, 0x100001);
    }
}
