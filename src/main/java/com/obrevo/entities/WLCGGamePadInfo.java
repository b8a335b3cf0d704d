package com.obrevo.entities;

import android.view.InputDevice;

/**
 * State of one physical gamepad slot (GamePadUtility.pads, four slots): the device bound to it,
 * its stick axes (-32768..32767), trigger values (0..255), XInput button mask and the axis mode
 * GamePadUtility chose for the device.
 */
public class WLCGGamePadInfo {
    public InputDevice m_Device;
    public int LX, LY, RX, RY;
    public int L2, R2;
    public int wButtons;
    public int m_mode;
    public boolean m_brakeOnLeft;
    public boolean m_dropGasBrake;
    public boolean m_hasRXRYRZ;
    public boolean m_hasLTRT;

    /** Frees the slot: no device, everything released. */
    public void clear() {
        m_Device = null;
        LX = LY = RX = RY = 0;
        L2 = R2 = 0;
        wButtons = 0;
        m_mode = 0;
        m_brakeOnLeft = m_dropGasBrake = m_hasRXRYRZ = m_hasLTRT = false;
    }

    public boolean isTheDeviceID(int deviceId) {
        return m_Device != null && m_Device.getId() == deviceId;
    }
}
