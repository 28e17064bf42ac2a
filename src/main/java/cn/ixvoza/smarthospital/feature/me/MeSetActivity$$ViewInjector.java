/*
 * Binds MeSetActivity's back button, title and logout row, and attaches click listeners that
 * forward taps to onBack, toFeedBack, checkUpgrade and quit. The feedback, upgrade and quit views
 * are looked up only to receive listeners and are never stored on target. Each lookup is required,
 * so the layout must contain all six ids.
 */
package cn.ixvoza.smarthospital.feature.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class MeSetActivity$$ViewInjector<T extends cn.ixvoza.smarthospital.feature.me.MeSetActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'onBack'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBack();
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    view = finder.findRequiredView(source, R.id.user_logout, "field 'user_logout'");
    target.user_logout = finder.castView(view, R.id.user_logout, "field 'user_logout'");
    // No field is assigned from this view, so the failure description names only the method.
    view = finder.findRequiredView(source, R.id.set_feedback, "method 'toFeedBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toFeedBack();
        }
      });
    view = finder.findRequiredView(source, R.id.set_upgrade, "method 'checkUpgrade'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.checkUpgrade();
        }
      });
    view = finder.findRequiredView(source, R.id.bt_quit_user, "method 'quit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.quit();
        }
      });
  }

  /**
   * Only the three stored fields are cleared; all four click listeners stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
    target.user_logout = null;
  }
}
