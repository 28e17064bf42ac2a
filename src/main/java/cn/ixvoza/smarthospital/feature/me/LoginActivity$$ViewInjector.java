/*
 * Binds LoginActivity's back button and title to their fields by resource id. It routes clicks on
 * the back button and the WeChat login button to back() and wechatLogin() through debouncing
 * listeners. reset clears the two fields.
 */
package cn.ixvoza.smarthospital.feature.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class LoginActivity$$ViewInjector<T extends cn.ixvoza.smarthospital.feature.me.LoginActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup gives both the iv_back field and its back() click. If the view is missing, the
    // description string names the binding in the error.
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    // The login button is bound only for its click and has no field, which is why reset clears
    // just two fields.
    view = finder.findRequiredView(source, R.id.bt_wechat_login, "method 'wechatLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.wechatLogin();
        }
      });
  }

  /**
   * Only the field references are nulled. The listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
  }
}
