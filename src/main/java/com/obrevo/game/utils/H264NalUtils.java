package com.obrevo.game.utils;

public class H264NalUtils {

    public static boolean containsIrapNal(byte[] videoBuffer) {
        //	unit nal_unit( ) {
        //			forbidden_zero_bit	f(1)
        //			nal_unit_type	u(6)
        //			nuh_layer_id	u(6)
        //			nuh_temporal_id_plus1	u(3)
        //	}
        int _nal_unit_type = 0;
        int _encryption = 0;
        int val = -1;
        // val keeps the last four bytes read. Starting at -1 stops a match before three bytes are
        // in, and stopping one byte early keeps i + 1 in range.
        for (int i = 0, j = videoBuffer.length - 1; i < j; ++i) {
            val <<= 8;
            val += videoBuffer[i];
            if ((val & 0xFFFFFF00) == 0x100) {
                _encryption = videoBuffer[i + 1];
                // Example: a header byte of 0x26 gives type 19, which lies in 16 to 23.
                _nal_unit_type = (val & 0x7E) >> 1;

                if (_nal_unit_type >= 16 && _nal_unit_type <= 23) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isKeyFrame(byte[] buf) {
        if (buf == null || buf.length < 5) return false;
        if (buf[0] == 0 && buf[1] == 0 && buf[2] == 0 && buf[3] == 1 && buf[4] == 0x67) {
            // SPS NALU 视为 IDR 关键帧
            return true;
        }
        // Assumes a four-byte start code. Only the first NAL unit is checked; 0x65 gives type 5.
        int nalType = buf[4] & 0x1F;
        return nalType == 5;
    }
}
