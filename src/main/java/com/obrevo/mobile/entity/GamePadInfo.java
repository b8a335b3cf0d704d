package com.obrevo.mobile.entity;

/**
 * What GameActivity keeps per virtual XInput pad between events: the held button mask and the two
 * analog triggers, so each message carries the whole state.
 */
public class GamePadInfo {
    public int wButtons;
    public int L2;
    public int R2;
}
