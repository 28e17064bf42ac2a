/*
 * Binds the ten views of the registration-success screen onto RegSuccessActivity's fields. Clicks
 * on the back button go to back() through DebouncingOnClickListener, which drops a repeat click
 * that arrives before the previous one has been handled. A missing id makes findRequiredView fail
 * with the description that names the field. reset nulls all ten fields.
 */
package cn.ixvoza.smarthospital.feature.registration;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class RegSuccessActivity$$ViewInjector<T extends RegSuccessActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is both stored as iv_back and given the click listener, hence the combined
    // description.
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // doClick runs only when the debouncing check lets the click through.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    view = finder.findRequiredView(source, R.id.tv_reg_patient_card, "field 'tv_reg_patient_card'");
    target.tv_reg_patient_card = finder.castView(view, R.id.tv_reg_patient_card, "field 'tv_reg_patient_card'");
    view = finder.findRequiredView(source, R.id.tv_reg_name, "field 'tv_reg_name'");
    target.tv_reg_name = finder.castView(view, R.id.tv_reg_name, "field 'tv_reg_name'");
    view = finder.findRequiredView(source, R.id.tv_reg_office, "field 'tv_reg_office'");
    target.tv_reg_office = finder.castView(view, R.id.tv_reg_office, "field 'tv_reg_office'");
    view = finder.findRequiredView(source, R.id.tv_reg_seg, "field 'tv_reg_seg'");
    target.tv_reg_seg = finder.castView(view, R.id.tv_reg_seg, "field 'tv_reg_seg'");
    view = finder.findRequiredView(source, R.id.tv_reg_money, "field 'tv_reg_money'");
    target.tv_reg_money = finder.castView(view, R.id.tv_reg_money, "field 'tv_reg_money'");
    view = finder.findRequiredView(source, R.id.tv_reg_area, "field 'tv_reg_area'");
    target.tv_reg_area = finder.castView(view, R.id.tv_reg_area, "field 'tv_reg_area'");
    view = finder.findRequiredView(source, R.id.tv_reg_queue_num, "field 'tv_reg_queue_num'");
    target.tv_reg_queue_num = finder.castView(view, R.id.tv_reg_queue_num, "field 'tv_reg_queue_num'");
    view = finder.findRequiredView(source, R.id.tv_reg_status, "field 'tv_reg_status'");
    target.tv_reg_status = finder.castView(view, R.id.tv_reg_status, "field 'tv_reg_status'");
  }

  /**
   * Clears every field set in inject.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
    target.tv_reg_patient_card = null;
    target.tv_reg_name = null;
    target.tv_reg_office = null;
    target.tv_reg_seg = null;
    target.tv_reg_money = null;
    target.tv_reg_area = null;
    target.tv_reg_queue_num = null;
    target.tv_reg_status = null;
  }
}
