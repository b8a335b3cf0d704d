/*
 * Turns key events reaching a dialog into keys the dialog handles. A non-gamepad BACK release
 * dismisses the dialog. Gamepad button codes are mapped through GamePadUtility and the GamePadKeys
 * table to button bits, then re-dispatched as DPAD_CENTER, BACK or DEL; in multi-key mode, ENTER
 * is sent while two bits are held together. The constructor chosen sets the mode, and an EditText
 * passed in lets the 0x2000 button hide the soft keyboard before it falls back to BACK.
 */
package com.obrevo.game.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.obrevo.mobile.view.MyLog;

import cloud.brironor.input.GamePadUtility;

public class DialogKeyListener implements DialogInterface.OnKeyListener {

    private Context mContext;
    private EditText mEditText;
    private InputMethodManager mInputMethodManager;
    /**
     * Set after the 0x2000 button hides the keyboard, so the next release sends BACK instead. A
     * 0x1000 button, ENTER or DPAD_CENTER clears it when the EditText is focusable.
     */
    private boolean isHide = false;


    private boolean m_multi_key_confirm = false;
    /**
     * In multi-key mode this holds the bits of the buttons currently down. Each ACTION_DOWN ORs
     * its bit in, and any other action clears that bit.
     */
    private int m_wButtons = 0;

    private boolean TurnDownB = false;//是否屏蔽B按钮
    private boolean canOutSideBackDismiss = true;

    public DialogKeyListener() {
    }

    public DialogKeyListener(boolean multi_key_confirm) {
        m_multi_key_confirm = multi_key_confirm;
    }

    /**
     * The context must be non-null, since getSystemService is called on it at once.
     */
    public DialogKeyListener(Context mContext2, EditText e) {
        mContext = mContext2;
        mEditText = e;
        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Any non-zero argument blocks the 0x2000 path and the BACK dismissal; zero keeps the default
     * of false.
     */
    public DialogKeyListener(int turn_down) {
        if (turn_down != 0)
            TurnDownB = true;
    }

    /**
     * A device counts as a gamepad only if it reports both the joystick source class and the
     * gamepad source. With just one of them, its BACK key can still dismiss the dialog.
     */
    private boolean isGamePad(android.view.KeyEvent event) {
        if ((event.getDevice().getSources() & InputDevice.SOURCE_CLASS_JOYSTICK) == 0 || (event.getDevice().getSources() & InputDevice.SOURCE_GAMEPAD) == 0) {
            MyLog.i("getGamePadUserIndex", "not joystick. treat as user 0.");
            return false;
        }
        return true;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
        boolean bRet = false;
        // The ranges below test the mapped code, while the BACK and ENTER checks use the raw key
        // code.
        int sc = GamePadUtility.mapScanCodeToKeyCode(event);
        int action = event.getAction();
        MyLog.i("DialogKeyListener", "onKey. keycode: " + event.getKeyCode() + " scancode: " + event.getScanCode() + " action: " + event.getAction());
        // Dismisses only on ACTION_UP, so the matching ACTION_DOWN falls through and returns
        // false.
        if (event.getKeyCode() == android.view.KeyEvent.KEYCODE_BACK && !isGamePad(event) && action == android.view.KeyEvent.ACTION_UP && !TurnDownB && canOutSideBackDismiss) {
            dialog.dismiss();
            return true;
        }

        // gamepad button key codes
        if ((sc >= 96 && sc <= 110) || (sc >= 188 && sc <= 203)) {

            int wButton = GamePadKeys.keyCodes.get(sc);

            if (m_multi_key_confirm) {
                if (action == android.view.KeyEvent.ACTION_DOWN) {
                    m_wButtons |= wButton;
                } else {
                    m_wButtons &= ~wButton;
                }
                // ENTER down and up fire whenever both bits are held after the update. For
                // example, holding 0x1000 and then pressing 0x4000 gives 0x5000 and fires; each
                // further event while both stay held fires again.
                if (((m_wButtons & 0x1000) != 0) && ((m_wButtons & 0x4000) != 0)) {
                    ((Dialog) dialog).dispatchKeyEvent(new android.view.KeyEvent(KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
                    ((Dialog) dialog).dispatchKeyEvent(new android.view.KeyEvent(KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
                }
                // Multi-key mode consumes every button event, so the single-button handling below
                // never runs.
                return true;
            }

            if (wButton == 0x1000) {
                if (mEditText != null && mEditText.isFocusable()) {
                    isHide = false;
                }
                // Forwards the same action as DPAD_CENTER. Any action other than DOWN or UP sends
                // nothing.
                if (action == android.view.KeyEvent.ACTION_DOWN) {
                    ((Dialog) dialog).dispatchKeyEvent(new android.view.KeyEvent(KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_CENTER));
                } else if (action == android.view.KeyEvent.ACTION_UP) {
                    ((Dialog) dialog).dispatchKeyEvent(new android.view.KeyEvent(KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_DPAD_CENTER));
                }

                // For mapped code 190, the event is reported as unhandled even after the dispatch,
                // so it can be processed again.
                if (sc == 190) {
                    return false;
                }
            } else if (wButton == 0x2000) {
                if (!TurnDownB) {
                    if (action == android.view.KeyEvent.ACTION_UP) {
                        // The first release hides an active keyboard; the next, with isHide set,
                        // sends BACK.
                        if (mInputMethodManager != null && mInputMethodManager.isActive() && !isHide) {
                            mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0); //输入法隐藏
                            isHide = true;
                        } else {
                            ((Dialog) dialog).dispatchKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK));
                        }
                    }
                }
            } else if (wButton == 0x4000) {
                ((Dialog) dialog).dispatchKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_DEL));
            }

            // Mapped buttons other than 190 are consumed, even when no branch matched their bit.
            return true;
        } else if (android.view.KeyEvent.KEYCODE_ENTER == event.getKeyCode() || android.view.KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode()) {
            // This only resets isHide and returns false, so the dialog still handles the confirm
            // key itself.
            if (mEditText != null && mEditText.isFocusable()) {
                isHide = false;
            }
        }
        return bRet;
    }

    /**
     * False stops the non-gamepad BACK release from dismissing, without affecting the 0x2000
     * button.
     */
    public void setCanOutSideBackDismiss(boolean can) {
        canOutSideBackDismiss = can;
    }

    public void setTurnDownB(boolean b) {
        TurnDownB = b;
    }
}
