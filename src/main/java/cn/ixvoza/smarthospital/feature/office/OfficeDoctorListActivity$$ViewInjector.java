/*
 * Binds the office doctor list screen into an OfficeDoctorListActivity. inject stores the back
 * button, the title and the list view in the target's fields. Back taps go through a debounced
 * listener to onBack, and the tapped row's position is passed to onItemClick. reset nulls the
 * three fields.
 */
package cn.ixvoza.smarthospital.feature.office;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class OfficeDoctorListActivity$$ViewInjector<T extends OfficeDoctorListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'onBack'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    view = finder.findRequiredView(source, R.id.listview_office_doctor, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.listview_office_doctor, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      // Only the position argument is forwarded; the row view and the row id are dropped.
      // onItemClick therefore indexes the activity's list by position alone.
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
  }

  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
    target.mListView = null;
  }
}
