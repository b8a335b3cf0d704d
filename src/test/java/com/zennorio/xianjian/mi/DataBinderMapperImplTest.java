/*
 * Checks the app's data-binding mapper through DataBindingUtil. Inflating activity_main with the
 * app theme must yield a MainActivityBindingImpl whose root is an ImmerseConstraintLayout, whose
 * fields hold the views with the layout's ids, and which is recorded as the root's binding. The
 * mapper must also throw when asked to bind activity_main onto a root view carrying no binding
 * tag.
 */
package com.zennorio.xianjian.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import app.ui.binding.MainActivityBinding;
import app.ui.binding.MainActivityBindingImpl;
import com.welbenia.common.widget.immerselayout.ImmerseConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBinderMapperImplTest {

    private LayoutInflater inflater() {
        // Inflation runs with AppTheme wrapped around the application context, not with the
        // application's own theme.
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void inflatedLayoutComesBackAsItsBindingWithViewsInFields() {
        // With a null parent and attachToParent false, the inflated root comes back detached, as
        // the binding's root.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater(), R.layout.activity_main, null, false);

        assertTrue(binding instanceof MainActivityBindingImpl);
        MainActivityBinding main = (MainActivityBinding) binding;
        assertTrue(main.getRoot() instanceof ImmerseConstraintLayout);
        assertEquals(R.id.tv_trial, main.tvTrial.getId());
        assertEquals(R.id.ll_start_game, main.llStartGame.getId());
        assertEquals(R.id.sfv, main.surfaceView.getId());
        // getBinding on the root returns the very same object, so inflation stored the binding on
        // its root.
        assertSame(binding, DataBindingUtil.getBinding(main.getRoot()));
    }

    @Test
    public void ownedLayoutWithUntaggedRootIsRefused() {
        // A fresh FrameLayout carries no binding tag, unlike an inflated root, so getDataBinder
        // cannot match it to activity_main.
        View untagged = new FrameLayout(RuntimeEnvironment.getApplication());
        assertThrows(RuntimeException.class,
                () -> new DataBinderMapperImpl().getDataBinder(null, untagged, R.layout.activity_main));
    }
}
