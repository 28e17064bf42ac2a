/*
 * Binds the fee payment success screen's views and click handlers for ButterKnife. inject looks up
 * each required id in the source, casts the view into the matching field of the target, and
 * attaches debounced click listeners that call back into the target. reset nulls the same fields,
 * so the target lets go of its views. inject has to run after the layout is in place, because
 * every lookup is required.
 */
package cn.ixvoza.smarthospital.feature.fee;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class FeePaySuccessActivity$$ViewInjector<T extends cn.ixvoza.smarthospital.feature.fee.FeePaySuccessActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails with the quoted description when an id is missing from the source, so
     * each id listed here must exist in the inflated layout.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A single lookup of the back button serves both the iv_back field and the click handler
        // that calls back().
        view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'back'");
        target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
        // DebouncingOnClickListener drops clicks that follow too quickly after one it has already
        // handled, so a rapid double tap runs back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
        target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
        view = finder.findRequiredView(source, R.id.tv_order_last_no, "field 'tv_order_last_no'");
        target.tv_order_last_no = finder.castView(view, R.id.tv_order_last_no, "field 'tv_order_last_no'");
        view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tv_order_time'");
        target.tv_order_time = finder.castView(view, R.id.tv_order_time, "field 'tv_order_time'");
        view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tv_order_money'");
        target.tv_order_money = finder.castView(view, R.id.tv_order_money, "field 'tv_order_money'");
        view = finder.findRequiredView(source, R.id.tv_patient, "field 'tv_patient'");
        target.tv_patient = finder.castView(view, R.id.tv_patient, "field 'tv_patient'");
        view = finder.findRequiredView(source, R.id.tv_order_project, "field 'tv_order_project'");
        target.tv_order_project = finder.castView(view, R.id.tv_order_project, "field 'tv_order_project'");
        view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tv_pay_type'");
        target.tv_pay_type = finder.castView(view, R.id.tv_pay_type, "field 'tv_pay_type'");
        // The pay items row is bound only for its click and has no field, so reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.rl_order_pay_items, "method 'getOrderPayItemsInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.getOrderPayItemsInfo();
            }
        });
    }

    /**
     * Only the fields assigned in inject are cleared here; the click listeners stay attached to
     * their views.
     */
    @Override public void reset(T target) {
        target.iv_back = null;
        target.tv_bar_title = null;
        target.tv_order_last_no = null;
        target.tv_order_time = null;
        target.tv_order_money = null;
        target.tv_patient = null;
        target.tv_order_project = null;
        target.tv_pay_type = null;
    }
}
