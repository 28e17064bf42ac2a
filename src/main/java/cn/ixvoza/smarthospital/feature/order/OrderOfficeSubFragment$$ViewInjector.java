/*
 * Binds an OrderOfficeSubFragment's department list and empty-state stub from its inflated view
 * and forwards list item clicks to the fragment. Both fields are cleared on reset.
 */
package cn.ixvoza.smarthospital.feature.order;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.ixvoza.smarthospital.R;

public class OrderOfficeSubFragment$$ViewInjector<T extends OrderOfficeSubFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview_office, "field 'listView_office' and method 'onItemClick'");
        target.listView_office = finder.castView(view, R.id.listview_office, "field 'listView_office'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                        // Only the position p2 is passed on; the fragment maps it to its own
                        // entity list.
                        target.onItemClick(p2);
                    }
                });
        view = finder.findRequiredView(source, R.id.stub_import, "field 'viewStub'");
        target.viewStub = finder.castView(view, R.id.stub_import, "field 'viewStub'");
    }

    /**
     * Called through ButterKnife.reset from the fragment's onDestroyView.
     */
    @Override public void reset(T target) {
        target.listView_office = null;
        target.viewStub = null;
    }
}
