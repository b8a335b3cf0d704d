/*
 * A text view that paints a solid blue bar from its left edge in proportion to a progress value
 * from 0 to 100, then draws its text.
 */
package com.xiaomi.adc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class MiProgressView extends TextView {

    public static ChangeQuickRedirect changeQuickRedirect;

    private int progress = 0;
    /**
     * The paint and rectangle are reused across draws instead of being allocated on each onDraw
     * call.
     */
    private Paint paint = new Paint();
    private RectF rect = new RectF();

    public MiProgressView(Context context) {
        super(context);
    }

    public MiProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
    	if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 280, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        float width = getWidth();
        // The bar width is the progress percentage of the view width, so progress 40 on a 300 px
        // view fills 120 px at full height.
        float progressWidth = progress * width / 100f;
        paint.setColor(0xff2a9de0);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        rect.left=0;
        rect.top=0;
        rect.right=progressWidth;
        rect.bottom=getHeight();
        canvas.drawRect(rect, paint);
        // The text is drawn over the bar so the filled part does not hide it.
        super.onDraw(canvas);
    }

    public void setProgress(int progress) {
    	if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 281, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Out-of-range input is clamped rather than rejected, so -5 stores 0 and 150 stores 100,
        // and invalidate then schedules onDraw with the new width.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        this.progress = progress;
        invalidate();
    }
}
