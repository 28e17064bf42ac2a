/*
 * Binds FeeActivity's back button, title text and fee list to their views and sends their events
 * to the activity. inject looks up each id in the source and fails with the quoted description if
 * a view is missing. It stores the cast view in the target's field, then attaches a listener.
 * reset clears the three fields but leaves the listeners on the views.
 */
package cn.ixvoza.smarthospital.feature.fee;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class FeeActivity$$ViewInjector<T extends cn.ixvoza.smarthospital.feature.fee.FeeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
    // Back clicks go through ButterKnife's debouncing listener, so rapid repeated taps do not each
    // reach back().
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    view = finder.findRequiredView(source, R.id.listview_fee, "field 'listview_fee' and method 'onItemClick'");
    target.listview_fee = finder.castView(view, R.id.listview_fee, "field 'listview_fee'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // The row id argument is dropped because the activity's handler only takes the parent,
          // the row view and the position.
          target.onItemClick(p0, p1, p2);
        }
      });
  }

  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
    target.listview_fee = null;
  }
}
