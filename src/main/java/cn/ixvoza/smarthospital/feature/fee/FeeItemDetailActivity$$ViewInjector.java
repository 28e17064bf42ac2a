/*
 * Binds FeeItemDetailActivity's back button, title text and item list to their views, and fails
 * inject with the quoted description if any id is missing from the layout. Only the back button
 * gets a listener: a debounced click that calls back(). The list gets no item-click binding, so
 * its rows do nothing through this class. reset nulls the three fields.
 */
package cn.ixvoza.smarthospital.feature.fee;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class FeeItemDetailActivity$$ViewInjector<T extends cn.ixvoza.smarthospital.feature.fee.FeeItemDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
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
    view = finder.findRequiredView(source, R.id.listview_fee_items, "field 'listview_fee_items'");
    target.listview_fee_items = finder.castView(view, R.id.listview_fee_items, "field 'listview_fee_items'");
  }

  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
    target.listview_fee_items = null;
  }
}
