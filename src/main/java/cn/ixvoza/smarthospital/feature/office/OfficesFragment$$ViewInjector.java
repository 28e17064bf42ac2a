/*
 * Binds the office list and the empty-state view stub from the given source, and routes list row
 * clicks to the fragment's position-based handler. reset clears both references.
 */
package cn.ixvoza.smarthospital.feature.office;

import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.ixvoza.smarthospital.R;

public class OfficesFragment$$ViewInjector<T extends OfficesFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names which field
    // and method needed the view.
    view = finder.findRequiredView(source, R.id.listview_offices, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.listview_offices, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position is forwarded. The parent, the row view and the row id are
          // dropped.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.stub_import, "field 'viewStub'");
    target.viewStub = finder.castView(view, R.id.stub_import, "field 'viewStub'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.viewStub = null;
  }
}
