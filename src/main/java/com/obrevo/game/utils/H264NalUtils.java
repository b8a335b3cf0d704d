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
        // Every NAL unit after a start code (00 00 01, also the end of 00 00 00 01) is checked, so an
        // access unit that begins with an AUD or SEI counts too.
        for (int i = 2; i + 1 < buf.length; i++) {
            if (buf[i] == 1 && buf[i - 1] == 0 && buf[i - 2] == 0) {
                int nalType = buf[i + 1] & 0x1F;
                // SPS NALU 视为 IDR 关键帧 (type 7, whatever its nal_ref_idc: 0x67, 0x47, 0x27); 0x65 gives type 5
                if (nalType == 7 || nalType == 5) {
                    return true;
                }
            }
        }
        return false;
    }
}
