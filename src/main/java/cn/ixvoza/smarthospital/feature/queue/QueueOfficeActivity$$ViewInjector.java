/*
 * Binds QueueOfficeActivity's back button, title, table header group and room list, and routes
 * back-button clicks through a debouncing listener to the activity's back method. Every lookup is
 * required, so a layout missing any of the four ids fails during inject; reset nulls the same four
 * fields.
 */
package cn.ixvoza.smarthospital.feature.queue;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class QueueOfficeActivity$$ViewInjector<T extends cn.ixvoza.smarthospital.feature.queue.QueueOfficeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
    // The listener captures the final target, so clicks always reach back on the activity that was
    // injected.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    // castView converts the found view to the type of the target field and uses the description
    // string if the types do not match.
    view = finder.findRequiredView(source, R.id.table_title, "field 'table_title'");
    target.table_title = finder.castView(view, R.id.table_title, "field 'table_title'");
    view = finder.findRequiredView(source, R.id.lv_office_queue, "field 'lv_office_queue'");
    target.lv_office_queue = finder.castView(view, R.id.lv_office_queue, "field 'lv_office_queue'");
  }

  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
    target.table_title = null;
    target.lv_office_queue = null;
  }
}
