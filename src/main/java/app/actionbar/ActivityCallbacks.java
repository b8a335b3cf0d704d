/*
 * Groups activity lifecycle, state save and restore, configuration and menu-panel hooks into one
 * interface that an activity can forward its callbacks to.
 */
package app.actionbar;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ActivityCallbacks {
    void onActivityCreate(Bundle bundle);

    /**
     * Only the restore hook marks its Bundle Nullable, so implementers must handle null here.
     */
    void onActivityRestoreState(@Nullable Bundle bundle);

    void onActivityResume();

    void onActivitySaveState(Bundle bundle);

    void onActivityStart();

    void onConfigurationChanged(Configuration configuration);

    boolean onCreatePanelMenu(int featureId, Menu menu);

    View onCreatePanelView(int featureId);

    boolean onMenuItemSelected(int featureId, @NonNull MenuItem items);

    boolean onPreparePanel(int featureId, View view, Menu menu);

    void onStop();
}
