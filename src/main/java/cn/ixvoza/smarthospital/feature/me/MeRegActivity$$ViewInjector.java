/*
 * Binds MeRegActivity's action-bar views, list view and empty-state views to its fields through
 * ButterKnife's Finder. It also attaches a debounced click listener to the back icon that calls
 * onBack. reset nulls the same five fields.
 */
package cn.ixvoza.smarthospital.feature.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class MeRegActivity$$ViewInjector<T extends MeRegActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'onBack'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBack();
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    // The list and both empty-state views are all required lookups, so the layout must contain
    // each id even though only one group is shown at a time.
    view = finder.findRequiredView(source, R.id.me_reg_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.me_reg_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.no_reg_content, "field 'mNoRegContent'");
    target.mNoRegContent = finder.castView(view, R.id.no_reg_content, "field 'mNoRegContent'");
    view = finder.findRequiredView(source, R.id.no_reg_image, "field 'mNoRegImage'");
    target.mNoRegImage = finder.castView(view, R.id.no_reg_image, "field 'mNoRegImage'");
  }

  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
    target.mListView = null;
    target.mNoRegContent = null;
    target.mNoRegImage = null;
  }
}
