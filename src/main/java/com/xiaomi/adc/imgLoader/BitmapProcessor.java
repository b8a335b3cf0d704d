/*
 * Scales a bitmap down to a target size and passes the result to a subclass's draw on a new
 * ARGB_8888 canvas. scale sets the width, height, shader and source fields before it calls draw,
 * so draw implementations read those fields to learn the output size and the shader that paints
 * the source at that size.
 */
package com.xiaomi.adc.imgLoader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Shader;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public abstract class BitmapProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Output width and height chosen by the last scale call, never above the source's own size,
     * and zero until scale has run.
     */
    public int width = 0;
    public int height = 0;
    public Bitmap source = null;
    /**
     * Built by scale with the source-to-output scale as its local matrix, and null until scale has
     * run.
     */
    public BitmapShader shader = null;

    public abstract void draw(Canvas canvas, Bitmap bitmap);

    public final BitmapShader getShader() {
        return this.shader;
    }

    public final Bitmap scale(Bitmap bitmap, int targetWidth, int targetHeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, targetWidth, targetHeight}, this, changeQuickRedirect, false, 542, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        if (bitmap == null) {
            return null;
        }
        this.source = bitmap;
        // never larger than the source bitmap
        this.width = targetWidth > bitmap.getWidth() ? bitmap.getWidth() : targetWidth;
        this.height = targetHeight > bitmap.getHeight() ? bitmap.getHeight() : targetHeight;
        // These factors map source pixels to output pixels. For example, a 200x100 source with a
        // 80x120 target clamps to 80x100, which gives scaleX 0.4 and scaleY 1.0.
        float scaleX = (((float) this.width) * 1.0f) / ((float) bitmap.getWidth());
        float scaleY = (((float) this.height) * 1.0f) / ((float) bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        // CLAMP repeats the edge pixels wherever the shader is drawn beyond the scaled image.
        this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.shader.setLocalMatrix(matrix);
        // A zero target gives a zero scale here, and Bitmap.createBitmap throws an exception for
        // the resulting empty size.
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Bitmap output = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(output), scaledBitmap);
        // source is set only while draw runs.
        this.source = null;
        return output;
    }
}
