/*
 * Declares window-level hooks for menu panels, key shortcuts, configuration changes and action
 * modes, plus access to an ActionBarController.
 */
package app.actionbar;

import android.content.res.Configuration;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.RestrictTo;

/**
 * RestrictTo LIBRARY_GROUP makes lint flag any use from outside the declaring library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ActionBarWindowCallback {
    ActionBarController getActionBarController();

    boolean onKeyShortcut(int keyCode);

    void onActionModeFinished(ActionMode actionMode);

    void onActionModeStarted(ActionMode actionMode);

    void onConfigurationChanged(Configuration configuration);

    boolean onCreatePanelMenu(int featureId, Menu menu);

    View onCreatePanelView(int featureId);

    boolean onMenuItemSelected(int featureId, MenuItem items);

    boolean onPreparePanel(int featureId, View view, Menu menu);

    void onStop();

    ActionMode onWindowStartingActionMode(ActionMode.Callback callback);

    void onWindowRefresh();

    void onWindowDetach();

    ActionMode startActionMode(ActionMode.Callback callback);
}
