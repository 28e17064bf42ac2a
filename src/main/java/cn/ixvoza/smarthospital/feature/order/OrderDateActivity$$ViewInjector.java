/*
 * Binds the date screen's back button, title, empty-state stub and date list from the given
 * source. Back-button taps go to back() through a debouncing listener. Row clicks go to
 * onItemClick with the parent, the row view and the position. reset nulls the four fields.
 */
package cn.ixvoza.smarthospital.feature.order;

import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class OrderDateActivity$$ViewInjector<T extends cn.ixvoza.smarthospital.feature.order.OrderDateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup supplies both the iv_back field and the click target.
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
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
    view = finder.findRequiredView(source, R.id.stub_import, "field 'viewStub'");
    target.viewStub = finder.castView(view, R.id.stub_import, "field 'viewStub'");
    // The view is stored as a ListView field and also cast to AdapterView, so the item click
    // listener can be attached.
    view = finder.findRequiredView(source, R.id.listview_date, "field 'listView' and method 'onItemClick'");
    target.listView = finder.castView(view, R.id.listview_date, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // The row id is dropped. The parent is passed so the handler can fetch the clicked item
          // through the list's adapter.
          target.onItemClick(p0, p1, p2);
        }
      });
  }

  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
    target.viewStub = null;
    target.listView = null;
  }
}
