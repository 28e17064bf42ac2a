/*
 * Binds DiscoverActivity's back button and title text view from a view source onto the activity's
 * fields. It also gives the back button a debouncing click listener that calls onBack. reset
 * clears both fields so the old views are no longer held.
 */
package cn.ixvoza.smarthospital.feature.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class DiscoverActivity$$ViewInjector<T extends DiscoverActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the description string naming the field and method, if the id
    // is absent, so the layout must contain both action-bar ids.
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'onBack'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
  }

  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
  }
}
