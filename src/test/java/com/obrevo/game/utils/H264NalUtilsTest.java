package com.obrevo.game.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The key-frame test the decoder waits on after a restart (H.264 access units, Annex B). */
public class H264NalUtilsTest {

    private static byte[] bytes(int... b) {
        byte[] out = new byte[b.length];
        for (int i = 0; i < b.length; i++) out[i] = (byte) b[i];
        return out;
    }

    @Test
    public void aKeyFrameIsFoundWhereverItsSpsOrIdrSliceIs() {
        assertTrue(H264NalUtils.isKeyFrame(bytes(0, 0, 0, 1, 0x67, 0x42, 0, 0, 0, 1, 0x65, 0x88)));
        // begins with an access unit delimiter, 3-byte start codes, an SPS with nal_ref_idc 1
        assertTrue(H264NalUtils.isKeyFrame(bytes(0, 0, 1, 0x09, 0xF0, 0, 0, 1, 0x27, 0x42, 0, 0, 1, 0x25, 0x88)));
        assertTrue(H264NalUtils.isKeyFrame(bytes(0, 0, 0, 1, 0x06, 0x05, 0x01, 0, 0, 0, 1, 0x65, 0x88)));
        // a P slice after an AUD is not one
        assertFalse(H264NalUtils.isKeyFrame(bytes(0, 0, 0, 1, 0x09, 0xF0, 0, 0, 0, 1, 0x41, 0x9A)));
    }
}
