/*
 * Fills one shared lookup table once, at class load. Four loops cover runs of Android key codes
 * that are contiguous, and single puts cover the rest. Callers read it with get, which gives 0 for
 * any key not put here.
 */
package com.obrevo.game.utils;

import android.util.SparseIntArray;
import android.view.KeyEvent;

/**
 * Android key code to the Windows virtual-key code the game server expects for keyboard input
 * (InputEventEncoder.buildKeyboardEvent); an unmapped key gives 0.
 */
public class KeyCodeMapper {
    public static final SparseIntArray keyCodeMap = new SparseIntArray();

    static {
        // Android's A..Z codes are consecutive, and so are the virtual-key letters, which equal
        // upper-case ASCII: KEYCODE_A + 2 (C) maps to 0x43.
        for (int i = 0; i < 26; i++) keyCodeMap.put(KeyEvent.KEYCODE_A + i, 0x41 + i);
        // The top-row digits map to their ASCII values 0x30..0x39, so KEYCODE_0 + 7 gives 0x37.
        for (int i = 0; i < 10; i++) keyCodeMap.put(KeyEvent.KEYCODE_0 + i, 0x30 + i);
        // Numpad digits have their own virtual-key run from 0x60, so they stay distinct from the
        // top row.
        for (int i = 0; i < 10; i++) keyCodeMap.put(KeyEvent.KEYCODE_NUMPAD_0 + i, 0x60 + i);
        // F1..F12 are consecutive on both sides; F12 is i = 11 and gives 0x7B.
        for (int i = 0; i < 12; i++) keyCodeMap.put(KeyEvent.KEYCODE_F1 + i, 0x70 + i);
        keyCodeMap.put(KeyEvent.KEYCODE_ENTER, 0x0D);
        // Both Enter keys share 0x0D, so the server cannot tell them apart.
        keyCodeMap.put(KeyEvent.KEYCODE_NUMPAD_ENTER, 0x0D);
        keyCodeMap.put(KeyEvent.KEYCODE_ESCAPE, 0x1B);
        keyCodeMap.put(KeyEvent.KEYCODE_DEL, 0x08);
        keyCodeMap.put(KeyEvent.KEYCODE_FORWARD_DEL, 0x2E);
        keyCodeMap.put(KeyEvent.KEYCODE_TAB, 0x09);
        keyCodeMap.put(KeyEvent.KEYCODE_SPACE, 0x20);
        // Left and right modifiers keep separate codes instead of one shared shift, ctrl or alt
        // code.
        keyCodeMap.put(KeyEvent.KEYCODE_SHIFT_LEFT, 0xA0);
        keyCodeMap.put(KeyEvent.KEYCODE_SHIFT_RIGHT, 0xA1);
        keyCodeMap.put(KeyEvent.KEYCODE_CTRL_LEFT, 0xA2);
        keyCodeMap.put(KeyEvent.KEYCODE_CTRL_RIGHT, 0xA3);
        keyCodeMap.put(KeyEvent.KEYCODE_ALT_LEFT, 0xA4);
        keyCodeMap.put(KeyEvent.KEYCODE_ALT_RIGHT, 0xA5);
        keyCodeMap.put(KeyEvent.KEYCODE_CAPS_LOCK, 0x14);
        keyCodeMap.put(KeyEvent.KEYCODE_SCROLL_LOCK, 0x91);
        keyCodeMap.put(KeyEvent.KEYCODE_NUM_LOCK, 0x90);
        keyCodeMap.put(KeyEvent.KEYCODE_DPAD_LEFT, 0x25);
        keyCodeMap.put(KeyEvent.KEYCODE_DPAD_UP, 0x26);
        keyCodeMap.put(KeyEvent.KEYCODE_DPAD_RIGHT, 0x27);
        keyCodeMap.put(KeyEvent.KEYCODE_DPAD_DOWN, 0x28);
        keyCodeMap.put(KeyEvent.KEYCODE_PAGE_UP, 0x21);
        keyCodeMap.put(KeyEvent.KEYCODE_PAGE_DOWN, 0x22);
        keyCodeMap.put(KeyEvent.KEYCODE_MOVE_END, 0x23);
        keyCodeMap.put(KeyEvent.KEYCODE_MOVE_HOME, 0x24);
        keyCodeMap.put(KeyEvent.KEYCODE_INSERT, 0x2D);
        // Punctuation maps to the US-layout OEM codes, whatever the device's layout.
        keyCodeMap.put(KeyEvent.KEYCODE_SEMICOLON, 0xBA);
        keyCodeMap.put(KeyEvent.KEYCODE_EQUALS, 0xBB);
        keyCodeMap.put(KeyEvent.KEYCODE_COMMA, 0xBC);
        keyCodeMap.put(KeyEvent.KEYCODE_MINUS, 0xBD);
        keyCodeMap.put(KeyEvent.KEYCODE_PERIOD, 0xBE);
        keyCodeMap.put(KeyEvent.KEYCODE_SLASH, 0xBF);
        keyCodeMap.put(KeyEvent.KEYCODE_GRAVE, 0xC0);
        keyCodeMap.put(KeyEvent.KEYCODE_LEFT_BRACKET, 0xDB);
        keyCodeMap.put(KeyEvent.KEYCODE_BACKSLASH, 0xDC);
        keyCodeMap.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 0xDD);
        keyCodeMap.put(KeyEvent.KEYCODE_APOSTROPHE, 0xDE);
    }
}
