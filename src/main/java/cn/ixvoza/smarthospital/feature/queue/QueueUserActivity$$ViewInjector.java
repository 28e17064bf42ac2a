/*
 * Binds QueueUserActivity's annotated fields to the views of its inflated layout and routes clicks
 * on the back button to the activity's back method. ButterKnife.inject uses this class for the
 * activity, and reset undoes the field bindings. Every lookup is required, so inject must run
 * after the layout is set and the layout must hold all the listed ids.
 */
package cn.ixvoza.smarthospital.feature.queue;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class QueueUserActivity$$ViewInjector<T extends QueueUserActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the description string only
    // names the binding in that error. The same view is stored in iv_back and also receives the
    // click listener.
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a rapid double tap calls back once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    view = finder.findRequiredView(source, R.id.tv_queue_area, "field 'tv_queue_area'");
    target.tv_queue_area = finder.castView(view, R.id.tv_queue_area, "field 'tv_queue_area'");
    view = finder.findRequiredView(source, R.id.tv_queue_office, "field 'tv_queue_office'");
    target.tv_queue_office = finder.castView(view, R.id.tv_queue_office, "field 'tv_queue_office'");
    view = finder.findRequiredView(source, R.id.tv_queue_doctor, "field 'tv_queue_doctor'");
    target.tv_queue_doctor = finder.castView(view, R.id.tv_queue_doctor, "field 'tv_queue_doctor'");
    view = finder.findRequiredView(source, R.id.tv_queue_no, "field 'tv_queue_no'");
    target.tv_queue_no = finder.castView(view, R.id.tv_queue_no, "field 'tv_queue_no'");
    view = finder.findRequiredView(source, R.id.tv_queue_passed, "field 'tv_queue_passed'");
    target.tv_queue_passed = finder.castView(view, R.id.tv_queue_passed, "field 'tv_queue_passed'");
    view = finder.findRequiredView(source, R.id.tv_queue_current_no, "field 'tv_queue_current_no'");
    target.tv_queue_current_no = finder.castView(view, R.id.tv_queue_current_no, "field 'tv_queue_current_no'");
    view = finder.findRequiredView(source, R.id.tv_queue_last, "field 'tv_queue_last'");
    target.tv_queue_last = finder.castView(view, R.id.tv_queue_last, "field 'tv_queue_last'");
  }

  /**
   * Nulls each field that inject assigned, so the activity stops holding its views. The click
   * listener on the back view stays in place.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
    target.tv_queue_area = null;
    target.tv_queue_office = null;
    target.tv_queue_doctor = null;
    target.tv_queue_no = null;
    target.tv_queue_passed = null;
    target.tv_queue_current_no = null;
    target.tv_queue_last = null;
  }
}
