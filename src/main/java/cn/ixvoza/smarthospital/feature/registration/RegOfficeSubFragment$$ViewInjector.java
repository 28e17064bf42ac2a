/*
 * Fills the three view fields of RegOfficeSubFragment from the inflated layout and routes item
 * clicks on the department list to the fragment's onItemClick. inject must run before the fragment
 * touches these fields. findRequiredView fails with the given description string when a layout
 * lacks an id. reset sets the same three fields back to null.
 */
package cn.ixvoza.smarthospital.feature.registration;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.ixvoza.smarthospital.R;

public class RegOfficeSubFragment$$ViewInjector<T extends RegOfficeSubFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_reg_office, "field 'listview_reg_office' and method 'onItemClick'");
    target.listview_reg_office = finder.castView(view, R.id.listview_reg_office, "field 'listview_reg_office'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // The row id p3 is dropped; the fragment's handler takes only parent, view and position.
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2);
        }
      });
    view = finder.findRequiredView(source, R.id.stub_import_timeout, "field 'viewStub_timeout'");
    target.viewStub_timeout = finder.castView(view, R.id.stub_import_timeout, "field 'viewStub_timeout'");
    view = finder.findRequiredView(source, R.id.stub_import, "field 'viewStub'");
    target.viewStub = finder.castView(view, R.id.stub_import, "field 'viewStub'");
  }

  /**
   * Called from ButterKnife.reset in onDestroyView, so the fragment stops referencing views of a
   * destroyed layout.
   */
  @Override public void reset(T target) {
    target.listview_reg_office = null;
    target.viewStub_timeout = null;
    target.viewStub = null;
  }
}
