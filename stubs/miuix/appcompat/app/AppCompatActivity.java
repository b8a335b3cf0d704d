package miuix.appcompat.app;

import android.view.View;

/**
 * Stand-in for the vendor UI library's activity base (miuix, not served): the AndroidX activity,
 * with the member app.floating.SnapshotHelper calls, c0(), which gives the activity's content view.
 */
public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {

    public View c0() {
        return findViewById(android.R.id.content);
    }
}
