/*
 * Binds an OrderDoctorActivity's views to its fields and wires its handlers: a back-button click
 * calls back() and a list item click calls onItemClick. reset() clears the same four fields, so
 * the activity no longer holds its views.
 */
package cn.ixvoza.smarthospital.feature.order;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class OrderDoctorActivity$$ViewInjector<T extends OrderDoctorActivity> implements ButterKnife.Injector<T> {
    /**
     * Each view is looked up by id in source and cast to its field's type. The description string
     * is only used in the error raised when a required view is absent from the layout.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'back'");
        target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
        // The debouncing listener drops clicks that arrive in quick succession, so one rapid
        // double tap does not run back() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
        target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
        view = finder.findRequiredView(source, R.id.listview_doctor, "field 'listView' and method 'onItemClick'");
        target.listView = finder.castView(view, R.id.listview_doctor, "field 'listView'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    // The row id p3 is dropped; the target receives only the adapter view, the row
                    // view and the position.
                    @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                        target.onItemClick(p0, p1, p2);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_order_date, "field 'tv_order_date'");
        target.tv_order_date = finder.castView(view, R.id.tv_order_date, "field 'tv_order_date'");
    }

    /**
     * Sets to null exactly the four fields that inject assigned.
     */
    @Override public void reset(T target) {
        target.iv_back = null;
        target.tv_bar_title = null;
        target.listView = null;
        target.tv_order_date = null;
    }
}
