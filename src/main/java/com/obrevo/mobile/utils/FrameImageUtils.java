/*
 * Converts an android.media.Image in a YUV format into one packed byte array laid out as I420 or
 * NV21, and can save such a frame as a JPEG file. toByteArray checks the requested layout and the
 * image format, then walks the planes in order, copying each row inside the crop rectangle into a
 * single output buffer. Luma goes first; chroma goes either into two separate blocks (I420) or
 * interleaved V-then-U (NV21). saveAsJpeg calls toByteArray with NV21 and hands the result to
 * YuvImage for compression. writeBytes is a separate helper that dumps raw bytes to an open
 * stream.
 */
package com.obrevo.mobile.utils;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.obrevo.mobile.entity.FrameFileType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 捕获的帧图
 */
public class FrameImageUtils {

    /**
     * 判断这个image是否是支持的格式
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isSupportedFormat(Image image) {
        // Only these three formats are accepted; every other format returns false, which makes
        // toByteArray throw.
        switch(image.getFormat()) {
            case ImageFormat.YUV_420_888:
            case ImageFormat.NV21:
            case ImageFormat.YV12:
                return true;
        }
        return false;
    }

    /**
     * 从Image提取byte数组数据
     * 支持I420 和 NV21 格式
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static byte[] toByteArray(Image image, FrameFileType frameFileType) {

        // The empty branch lets only I420 and NV21 through; any other value, including null, ends
        // in the IllegalArgumentException.
        if(frameFileType == FrameFileType.I420 || frameFileType == FrameFileType.NV21) {

        } else {
            throw new IllegalArgumentException("only support COLOR_FormatI420 " + "and COLOR_FormatNV21");
        }

        // not support format
        if (!isSupportedFormat(image)) {
            // This check runs before any plane is touched, so an unsupported image fails without
            // reading its buffers.
            throw new RuntimeException("can't convert Image to byte array, format " + image.getFormat());
        }

        // get crop rect
        Rect crop = image.getCropRect();
        // get image format
        int format = image.getFormat();
        // output frame
        int width = crop.width();
        // Output size follows the crop rectangle, not the full image. The buffer below is
        // width*height*bits/8: for a 12-bit format at 640x480 that is 460800 bytes (307200 luma
        // plus 2*76800 chroma).
        int height = crop.height();
        // get frame planes
        Image.Plane[] planes = image.getPlanes();
        // output buffer
        byte[] result = new byte[ width * height * ImageFormat.getBitsPerPixel(format) / 8];
        // copy per row byte copy
        byte[] rowData = new byte[planes[0].getRowStride()];

        // rowData is a scratch row sized from plane 0's row stride and is reused for every plane
        // on the strided copy path, so it must hold the longest strided read.
        Log.v("OutputFrameUtils", "get data from " + planes.length + " planes");

        // prepare frame data copy
        int channelOffset = 0;
        // outputStride_ is the step between consecutive bytes written into result: 1 for a
        // contiguous block, 2 when NV21 chroma bytes are interleaved.
        int outputStride_ = 1;
        // Planes are taken in Y, U, V order; each case sets where that plane's bytes start in
        // result and how far apart they land.
        for (int i = 0; i < planes.length; i++) {
            switch (i) {
                case 0:
                    channelOffset = 0;
                    outputStride_ = 1;
                    break;
                case 1:
                    if(frameFileType == FrameFileType.I420) {
                        // I420
                        channelOffset = width * height;
                        outputStride_ = 1;
                        // NV21
                    } else if(frameFileType == FrameFileType.NV21) {
                        // NV21 stores V first, so U bytes go to the odd slots right after the luma
                        // block (640x480: 307201, 307203, ...).
                        channelOffset = width * height + 1;
                        outputStride_ = 2;
                    }
                    break;
                case 2:
                    // For I420 the V block follows luma (w*h) plus the quarter-size U block, i.e.
                    // 1.25*w*h; at 640x480 that is 384000. For NV21, V takes the even slots
                    // starting at w*h.
                    if(frameFileType == FrameFileType.I420) {
                        // I420
                        channelOffset = (int) (width * height * 1.25);
                        outputStride_ = 1;
                        // NV21
                    } else if(frameFileType == FrameFileType.NV21) {
                        channelOffset = width * height;
                        outputStride_ = 2;
                    }
                    break;
            }

            // A pixelStride above 1 means the source plane's samples are spaced out, which forces
            // the byte-by-byte path below.
            ByteBuffer buffer = planes[i].getBuffer();
            int rowStride = planes[i].getRowStride();
            int pixelStride = planes[i].getPixelStride();
            Log.v("OutputFrameUtils", "pixelStride " + pixelStride);
            Log.v("OutputFrameUtils", "rowStride " + rowStride);
            Log.v("OutputFrameUtils", "width " + width);
            Log.v("OutputFrameUtils", "height " + height);
            Log.v("OutputFrameUtils", "buffer size " + buffer.remaining());

            // plane dimension
            int shift = (i == 0) ? 0 : 1;
            // Chroma planes are half width and height (shift 1): 640x480 gives 320x240, and odd
            // sizes round down.
            int w = width >> shift;
            int h = height >> shift;
            // Start reading at the crop's top-left corner, scaled down by the same shift for
            // chroma planes.
            buffer.position(rowStride * (crop.top >> shift) + pixelStride * (crop.left >> shift));
            for (int row = 0; row < h; row++) {
                int length;
                // Fast path: when both source and destination are contiguous, the whole row goes
                // over in one bulk get.
                if (pixelStride == 1 && outputStride_ == 1) {
                    length = w;
                    buffer.get(result, channelOffset, length);
                    channelOffset += length;
                } else {
                    // Read only up to the last needed sample, not a full stride, so the final row
                    // cannot run past the buffer's end. For example, w=320 with pixelStride 2
                    // reads 639 bytes.
                    length = (w - 1) * pixelStride + 1;
                    buffer.get(rowData, 0, length);
                    for (int col = 0; col < w; col++) {
                        // Keep every pixelStride-th source byte and write it outputStride_ apart,
                        // which produces the VU interleave for NV21.
                        result[channelOffset] = rowData[col * pixelStride];
                        channelOffset += outputStride_;
                    }
                }
                // Skip the row padding to reach the next row. The last row is skipped because the
                // buffer may end right after its data, and setting position past the limit throws
                // IllegalArgumentException.
                if (row < h - 1) {
                    buffer.position(buffer.position() + rowStride - length);
                }
            }
            Log.v("OutputFrameUtils", "Finished reading data from plane " + i);
        }
        return result;
    }

    /**
     * copy byte to outputStream
     */
    public static void writeBytes(FileOutputStream out, byte[] buffer) {
        // A null buffer writes nothing. An IOException is only printed, so the caller is not told
        // the write failed.
        try {
            if(buffer != null)
                out.write(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * save the jpeg file
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void saveAsJpeg(String filePath, Image image) {

        File file = new File(filePath);

        // Any existing file is replaced. Creation or open failures are rethrown unchecked with the
        // path in the message.
        if(file.exists()) {
            file.delete();
        }

        FileOutputStream os = null;
        try {
            file.createNewFile();
            os = new FileOutputStream(file);
        } catch (IOException e) {
            throw new RuntimeException("Unable to create output file " + filePath, e);
        }

        Rect rect = image.getCropRect();
        try {
            // The crop size matches what toByteArray produced. Null strides make YuvImage use the
            // width as the row stride, which fits this packed NV21 buffer; quality 100 is maximum.
            YuvImage yuvImage = new YuvImage(toByteArray(image, FrameFileType.NV21), ImageFormat.NV21, rect.width(), rect.height(), null);
            yuvImage.compressToJpeg(new Rect(0, 0, rect.width(), rect.height()), 100, os);
        } finally {
            // The stream is closed even when conversion or compression throws. A failed close
            // throws its own RuntimeException, which replaces any exception already in flight.
            try {
                os.close();
            } catch (IOException e) {
                throw new RuntimeException("Unable to close output file " + filePath, e);
            }
        }



    }
}
