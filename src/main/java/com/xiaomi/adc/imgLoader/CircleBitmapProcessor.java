/*
 * Clips a scaled bitmap to a circle: the circle is filled through the shader that
 * BitmapProcessor.scale prepared, which paints the source at the output size.
 */
package com.xiaomi.adc.imgLoader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public final class CircleBitmapProcessor extends BitmapProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.xiaomi.adc.imgLoader.BitmapProcessor
    public final void draw(Canvas canvas, Bitmap bitmap) {
        if (!PatchProxy.proxy(new Object[]{canvas, bitmap}, this, changeQuickRedirect, false, 540, new Class[]{Canvas.class, Bitmap.class}, Void.TYPE).isSupported) {
            // Paints a fully transparent colour first, so pixels outside the circle have no
            // colour.
            canvas.drawARGB(0, 0, 0, 0);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            if (getShader() != null) {
                paint.setShader(getShader());
            }
            float centerX = ((float) this.width) / 2.0f;
            float radius = ((float) this.height) / 2.0f;
            // The radius is half the shorter side, so the circle fits inside the output. For
            // example, a 100x60 output gives centre (50, 30) and radius 30.
            if (centerX <= radius) {
                radius = centerX;
            }
            canvas.drawCircle(centerX, ((float) this.height) / 2.0f, radius, paint);
            // SRC_IN keeps the bitmap drawn next only where the circle already put pixels.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            Rect rect = new Rect();
            canvas.drawBitmap(bitmap, rect, rect, paint);
        }
    }
}
