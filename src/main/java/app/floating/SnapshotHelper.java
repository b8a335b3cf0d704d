package app.floating;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;

import miuix.appcompat.R;
import miuix.appcompat.app.AppCompatActivity;
import miuix.internal.widget.RoundFrameLayout;

import util.image.ImageUtils;

public class SnapshotHelper {

    /**
     * The value 0 means not yet loaded, and it is shared by every caller.
     */
    private static float cornerRadius;

    private static void initCornerRadius(Context context) {
        // The value is read once from the first context; if the dimension itself is 0, it is read
        // again on every call.
        if (cornerRadius == 0) {
            cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.miuix_appcompat_round_corner_radius);
        }
    }

    /**
     * Create a snapshot layer.
     * @param bitmap bitmap taken from the cached drawing.
     */
    public static View createSnapshotLayer(View view, Bitmap bitmap) {
        // getDrawingCache returns null when the view cannot be drawn, for example at zero size.
        if (bitmap == null)
            return null;

        //  create a round corner frame layout.
        FrameLayout snapshotLayer = new RoundFrameLayout(view.getContext());

        //  layout state should be same as the target view.
        snapshotLayer.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());

        //  create a background layer of the snapshot layer.
        FrameLayout snapshotChild = new FrameLayout(view.getContext());
        // The child is sized to the bitmap so the background drawable fills it without scaling.
        snapshotChild.layout(0, 0, bitmap.getWidth(), bitmap.getHeight());

        //  set the transformed bitmap as background of snapshot layer.
        snapshotChild.setBackground(new BitmapDrawable(view.getContext().getResources(), bitmap));

        //  add the background view to the snapshot layer.
        snapshotLayer.addView(snapshotChild);

        return snapshotLayer;
    }

    /**
     * Capture snapshot of activity.
     * @param activity target activity.
     */
    public static View captureActivitySnapshot(AppCompatActivity activity) {
        View content = activity.c0();
        return createSnapshotLayer(content, captureViewBitmap(content));
    }

    /**
     * Capture view and translate its snapshot to a bitmap with round corner.
     * @param view target view.
     */
    public static Bitmap captureViewBitmap(View view) {
        // The radius must be loaded before rounding, or the corners come out with radius 0.
        initCornerRadius(view.getContext());

        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        Bitmap cache = view.getDrawingCache();

        Bitmap result = ImageUtils.roundBitmap(cache, cornerRadius);

        // The cache is released after rounding so the view does not keep the large cache bitmap.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);

        return result;
    }
}
