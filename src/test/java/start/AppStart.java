/*
 * Renders the launcher screen into one bitmap with any showing dialog drawn centred over it, and
 * prints the visible text of both.
 */
package start;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zennorio.xianjian.mi.StandIns;
import com.zennorio.xianjian.mi.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start (README): Robolectric as the host creates the application and launches the launcher
 * activity with the loopback stand-ins running, prints what the screen shows and saves it as
 * target/start.png. Not a test: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        StandIns.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // StandIns.waitFor gets a condition that turns true only after 3 s of wall-clock time, so
        // the screen is read after a fixed wait.
        long until = System.currentTimeMillis() + 3000;
        StandIns.waitFor(() -> System.currentTimeMillis() > until);

        View screen = activity.getWindow().getDecorView();
        // Fetched before drawing; a dialog is drawn only if it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("=== screen ===\n" + StandIns.shownText(screen));
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            System.out.println("=== dialog ===\n" + StandIns.shownText(top));
            // Centres the dialog on the screen: for a 1080-wide screen and a 900-wide dialog, the
            // horizontal offset is (1080 - 900) / 2 = 90 px.
            canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // FileOutputStream creates no folders, so this throws if target does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== saved target/start.png ===");
    }
}
