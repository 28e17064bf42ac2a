/*
 * Binds the experts list view into ExpertsFragment.mListView and clears it in reset; no click
 * handlers are attached.
 */
package cn.ixvoza.smarthospital.feature.experts;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.ixvoza.smarthospital.R;

public class ExpertsFragment$$ViewInjector<T extends ExpertsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_experts, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview_experts, "field 'mListView'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
  }
}
