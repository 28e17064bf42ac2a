/*
 * Binds ExpertsActivity's back button, title text view and view pager onto its fields, and wires
 * the back button's debounced click to back(). reset nulls all three fields. The pager field has
 * to be set before onCreate hands it an adapter.
 */
package cn.ixvoza.smarthospital.feature.experts;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class ExpertsActivity$$ViewInjector<T extends ExpertsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    // The pager is bound without a listener; only the back button reacts to clicks here.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  /**
   * After reset, iv_back, tv_bar_title and viewPager stay null until the next inject.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
    target.viewPager = null;
  }
}
