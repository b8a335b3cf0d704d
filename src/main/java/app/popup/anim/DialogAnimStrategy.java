/*
 * Contract that DialogAnimator stores one implementation of and forwards show, dismiss and cancel
 * calls to.
 */
package app.popup.anim;

import android.view.View;

import app.popup.DialogAnimator;
import app.actionbar.DialogShowAnim;

/**
 * 定义动画策略接口
 */
public interface DialogAnimStrategy {

    void show(View decorView, View background, boolean enableAutoLayout,
              DialogShowAnim.Listener listener);

    void dismiss(View decorView, View background, DialogAnimator.AnimDismissListener listener);

    void cancel();
}
