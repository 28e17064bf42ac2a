/*
 * Binds InquirySubFragment's list, offline panel and retry button by id from the given source.
 * inject sends list item clicks to onItemClick with only the clicked position, and sends retry
 * clicks through a debouncing listener to retryBtnClick. reset sets the three fields back to null.
 */
package cn.ixvoza.smarthospital.feature.inquiry;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class InquirySubFragment$$ViewInjector<T extends cn.ixvoza.smarthospital.feature.inquiry.InquirySubFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent, so the layout
    // must contain the list, the panel and the button.
    view = finder.findRequiredView(source, R.id.inquiry_listview, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.inquiry_listview, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position is passed on; the adapter view, row view and id are dropped.
          target.onItemClick(
            p2
          );
        }
      });
    view = finder.findRequiredView(source, R.id.network_unconnection, "field 'networkIsNotConnection'");
    target.networkIsNotConnection = finder.castView(view, R.id.network_unconnection, "field 'networkIsNotConnection'");
    view = finder.findRequiredView(source, R.id.retry_btn, "field 'retryBtn' and method 'retryBtnClick'");
    target.retryBtn = finder.castView(view, R.id.retry_btn, "field 'retryBtn'");
    // DebouncingOnClickListener drops repeated clicks that follow immediately, so a quick double
    // tap does not call retryBtnClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.retryBtnClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.networkIsNotConnection = null;
    target.retryBtn = null;
  }
}
