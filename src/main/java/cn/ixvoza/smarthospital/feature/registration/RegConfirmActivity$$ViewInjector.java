/*
 * Binds RegConfirmActivity's annotated fields to the views of its inflated layout. It wires the
 * back and confirm buttons to the activity's back and regConfirm methods, and reset clears the
 * fields it set. Every lookup is required, so the layout must contain all the listed ids,
 * including the AM/PM radio group and both of its buttons.
 */
package cn.ixvoza.smarthospital.feature.registration;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class RegConfirmActivity$$ViewInjector<T extends RegConfirmActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    // The radio group is found under the id seg but stored in seg_group. The activity listens to
    // its checked-change events to choose the time segment.
    view = finder.findRequiredView(source, R.id.seg, "field 'seg_group'");
    target.seg_group = finder.castView(view, R.id.seg, "field 'seg_group'");
    view = finder.findRequiredView(source, R.id.seg_am, "field 'seg_am'");
    target.seg_am = finder.castView(view, R.id.seg_am, "field 'seg_am'");
    view = finder.findRequiredView(source, R.id.seg_pm, "field 'seg_pm'");
    target.seg_pm = finder.castView(view, R.id.seg_pm, "field 'seg_pm'");
    view = finder.findRequiredView(source, R.id.tv_reg_patient_card, "field 'tv_reg_patient_card'");
    target.tv_reg_patient_card = finder.castView(view, R.id.tv_reg_patient_card, "field 'tv_reg_patient_card'");
    view = finder.findRequiredView(source, R.id.tv_reg_name, "field 'tv_reg_name'");
    target.tv_reg_name = finder.castView(view, R.id.tv_reg_name, "field 'tv_reg_name'");
    view = finder.findRequiredView(source, R.id.tv_reg_office, "field 'tv_reg_office'");
    target.tv_reg_office = finder.castView(view, R.id.tv_reg_office, "field 'tv_reg_office'");
    view = finder.findRequiredView(source, R.id.tv_reg_money, "field 'tv_reg_money'");
    target.tv_reg_money = finder.castView(view, R.id.tv_reg_money, "field 'tv_reg_money'");
    view = finder.findRequiredView(source, R.id.tv_reg_area, "field 'tv_reg_area'");
    target.tv_reg_area = finder.castView(view, R.id.tv_reg_area, "field 'tv_reg_area'");
    // The confirm button is looked up only to attach a click listener and is never stored in a
    // field, which is why reset has nothing to clear for it. The debouncing listener keeps a
    // double tap from sending two confirmations.
    view = finder.findRequiredView(source, R.id.reg_confirm, "method 'regConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.regConfirm();
        }
      });
  }

  /**
   * Clears every field that inject assigned, so the views can be released with the activity. The
   * click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
    target.seg_group = null;
    target.seg_am = null;
    target.seg_pm = null;
    target.tv_reg_patient_card = null;
    target.tv_reg_name = null;
    target.tv_reg_office = null;
    target.tv_reg_money = null;
    target.tv_reg_area = null;
  }
}
