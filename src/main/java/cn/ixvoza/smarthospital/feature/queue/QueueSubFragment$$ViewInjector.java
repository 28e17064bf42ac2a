/*
 * Binds QueueSubFragment's office list and its two ViewStub placeholders from the fragment's view,
 * and forwards item clicks on the office list to onItemClick with only the clicked position. reset
 * nulls all three fields, and the fragment calls it from onDestroyView.
 */
package cn.ixvoza.smarthospital.feature.queue;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.ixvoza.smarthospital.R;

public class QueueSubFragment$$ViewInjector<T extends cn.ixvoza.smarthospital.feature.queue.QueueSubFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_queue_office, "field 'listview_queue_office' and method 'onItemClick'");
    target.listview_queue_office = finder.castView(view, R.id.listview_queue_office, "field 'listview_queue_office'");
    ((AdapterView<?>)view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p2);
        }
      });
    // Both stubs are required, so the layout has to contain them even when neither is ever
    // inflated.
    view = finder.findRequiredView(source, R.id.stub_import, "field 'viewStub'");
    target.viewStub = finder.castView(view, R.id.stub_import, "field 'viewStub'");
    view = finder.findRequiredView(source, R.id.stub_import_user, "field 'viewStubUser'");
    target.viewStubUser = finder.castView(view, R.id.stub_import_user, "field 'viewStubUser'");
  }

  @Override public void reset(T target) {
    target.listview_queue_office = null;
    target.viewStub = null;
    target.viewStubUser = null;
  }
}
