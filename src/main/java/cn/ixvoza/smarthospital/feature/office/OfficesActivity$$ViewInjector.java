/*
 * Binds the office-list screen into an OfficesActivity. inject stores the back button, the title
 * and the view pager in the target's fields, and sends debounced back taps to the activity's back
 * method. reset nulls those three fields. Every lookup is required, so the layout must contain all
 * three ids.
 */
package cn.ixvoza.smarthospital.feature.office;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class OfficesActivity$$ViewInjector<T extends OfficesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the method 'back', which is the name of this activity's click handler.
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
    target.viewPager = null;
  }
}
