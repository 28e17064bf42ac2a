/*
 * Binds FeeDetailActivity's action bar, its seven detail text views and its confirm button to
 * their views, and wires three click handlers: back, pay confirmation and the items row. Each
 * lookup uses findRequiredView, so a layout lacking any of these ids makes inject fail with the
 * quoted field or method name. reset nulls only the ten stored fields. The items row is bound as a
 * click target without a field, so there is nothing to clear for it.
 */
package cn.ixvoza.smarthospital.feature.fee;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class FeeDetailActivity$$ViewInjector<T extends cn.ixvoza.smarthospital.feature.fee.FeeDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    view = finder.findRequiredView(source, R.id.tv_fee_patient_card, "field 'tv_fee_patient_card'");
    target.tv_fee_patient_card = finder.castView(view, R.id.tv_fee_patient_card, "field 'tv_fee_patient_card'");
    view = finder.findRequiredView(source, R.id.tv_fee_date, "field 'tv_fee_date'");
    target.tv_fee_date = finder.castView(view, R.id.tv_fee_date, "field 'tv_fee_date'");
    view = finder.findRequiredView(source, R.id.tv_fee_memoy, "field 'tv_fee_memoy'");
    target.tv_fee_memoy = finder.castView(view, R.id.tv_fee_memoy, "field 'tv_fee_memoy'");
    view = finder.findRequiredView(source, R.id.tv_fee_person, "field 'tv_fee_person'");
    target.tv_fee_person = finder.castView(view, R.id.tv_fee_person, "field 'tv_fee_person'");
    view = finder.findRequiredView(source, R.id.tv_fee_item_name, "field 'tv_fee_item_name'");
    target.tv_fee_item_name = finder.castView(view, R.id.tv_fee_item_name, "field 'tv_fee_item_name'");
    view = finder.findRequiredView(source, R.id.tv_fee_item_type, "field 'tv_fee_item_type'");
    target.tv_fee_item_type = finder.castView(view, R.id.tv_fee_item_type, "field 'tv_fee_item_type'");
    view = finder.findRequiredView(source, R.id.tv_fee_pay_status, "field 'tv_fee_pay_status'");
    target.tv_fee_pay_status = finder.castView(view, R.id.tv_fee_pay_status, "field 'tv_fee_pay_status'");
    // The confirm button is both stored and clickable; each accepted tap runs feeConfirm, which
    // sends a new pay request. The debouncing listener filters rapid repeat taps, but a later tap
    // sends another request.
    view = finder.findRequiredView(source, R.id.fee_confirm, "field 'fee_confirm' and method 'feeConfirm'");
    target.fee_confirm = finder.castView(view, R.id.fee_confirm, "field 'fee_confirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.feeConfirm();
        }
      });
    // Only a method is bound for this id, so the view is not kept on the target and is looked up
    // just to attach the listener.
    view = finder.findRequiredView(source, R.id.rl_fee_pay_items, "method 'getFeePayItemsInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getFeePayItemsInfo();
        }
      });
  }

  /**
   * Clearing the fields does not detach the click listeners set in inject.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
    target.tv_fee_patient_card = null;
    target.tv_fee_date = null;
    target.tv_fee_memoy = null;
    target.tv_fee_person = null;
    target.tv_fee_item_name = null;
    target.tv_fee_item_type = null;
    target.tv_fee_pay_status = null;
    target.fee_confirm = null;
  }
}
