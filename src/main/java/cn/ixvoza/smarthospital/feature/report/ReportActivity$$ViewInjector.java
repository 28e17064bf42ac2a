/*
 * Binds the report list screen's views into a ReportActivity. inject looks up each required view
 * by id in source and casts it into the matching field. It gives the back button a debounced click
 * listener that calls back(), and gives the list an item-click listener that passes only the row
 * position to onItemClick. reset nulls the same three fields.
 */
package cn.ixvoza.smarthospital.feature.report;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class ReportActivity$$ViewInjector<T extends ReportActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error that findRequiredView raises when source has no
    // view with this id, so a layout missing it fails here at injection time.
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
    view = finder.findRequiredView(source, R.id.listview_report, "field 'listview_report' and method 'onItemClick'");
    target.listview_report = finder.castView(view, R.id.listview_report, "field 'listview_report'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          // Only the position p2 is forwarded; the parent, row view and row id are dropped, so
          // onItemClick must index its own list by position.
          target.onItemClick(p2);
        }
      });
  }

  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
    target.listview_report = null;
  }
}
