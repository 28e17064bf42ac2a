/*
 * Binds the queue screen's back button, title text and pager into a QueueActivity, and wires the
 * back button to the activity's back method; reset clears the same three fields. inject has to run
 * before the activity uses those fields, because this is where they are assigned.
 */
package cn.ixvoza.smarthospital.feature.queue;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class QueueActivity$$ViewInjector<T extends cn.ixvoza.smarthospital.feature.queue.QueueActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on back does not
    // call back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  /**
   * Nulls every field that inject assigned, dropping the references to the views.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
    target.viewPager = null;
  }
}
