/*
 * Binds the ten views of an OrderSuccessActivity to its fields: a back button, a title and eight
 * booking detail text views. A back-button click calls back(), and reset() sets all ten fields
 * back to null.
 */
package cn.ixvoza.smarthospital.feature.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class OrderSuccessActivity$$ViewInjector<T extends OrderSuccessActivity> implements ButterKnife.Injector<T> {
    /**
     * Views are fetched as required, in order. A missing id in the layout stops binding at that
     * view with an error naming the field.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'back'");
        target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
        // Debounced, so a fast repeated tap does not start MainActivity twice through back().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
        target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
        // The eight detail fields from here on are plain lookups with no listeners; the activity
        // fills their text later.
        view = finder.findRequiredView(source, R.id.tv_order_patient_card, "field 'tv_order_patient_card'");
        target.tv_order_patient_card = finder.castView(view, R.id.tv_order_patient_card, "field 'tv_order_patient_card'");
        view = finder.findRequiredView(source, R.id.tv_order_name, "field 'tv_order_name'");
        target.tv_order_name = finder.castView(view, R.id.tv_order_name, "field 'tv_order_name'");
        view = finder.findRequiredView(source, R.id.tv_order_office, "field 'tv_order_office'");
        target.tv_order_office = finder.castView(view, R.id.tv_order_office, "field 'tv_order_office'");
        view = finder.findRequiredView(source, R.id.tv_order_doctor, "field 'tv_order_doctor'");
        target.tv_order_doctor = finder.castView(view, R.id.tv_order_doctor, "field 'tv_order_doctor'");
        view = finder.findRequiredView(source, R.id.tv_order_date, "field 'tv_order_date'");
        target.tv_order_date = finder.castView(view, R.id.tv_order_date, "field 'tv_order_date'");
        view = finder.findRequiredView(source, R.id.tv_order_segment, "field 'tv_order_segment'");
        target.tv_order_segment = finder.castView(view, R.id.tv_order_segment, "field 'tv_order_segment'");
        view = finder.findRequiredView(source, R.id.tv_order_area, "field 'tv_order_area'");
        target.tv_order_area = finder.castView(view, R.id.tv_order_area, "field 'tv_order_area'");
        view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tv_order_id'");
        target.tv_order_id = finder.castView(view, R.id.tv_order_id, "field 'tv_order_id'");
    }

    /**
     * Mirrors inject, nulling every field it assigned so the activity stops referencing its views.
     */
    @Override public void reset(T target) {
        target.iv_back = null;
        target.tv_bar_title = null;
        target.tv_order_patient_card = null;
        target.tv_order_name = null;
        target.tv_order_office = null;
        target.tv_order_doctor = null;
        target.tv_order_date = null;
        target.tv_order_segment = null;
        target.tv_order_area = null;
        target.tv_order_id = null;
    }
}
