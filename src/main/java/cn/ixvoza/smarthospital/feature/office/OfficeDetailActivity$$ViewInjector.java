/*
 * Binds the office-detail screen's views into an OfficeDetailActivity and wires its two click
 * targets. inject finds each view by id and stores the back button, title, address and
 * introduction views in the target's fields. It also attaches debounced click listeners that call
 * onBack and officeDoctorClick. reset nulls the four stored fields.
 */
package cn.ixvoza.smarthospital.feature.office;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class OfficeDetailActivity$$ViewInjector<T extends OfficeDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'onBack'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
    // Debounced so that rapid repeated taps don't call onBack several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    view = finder.findRequiredView(source, R.id.office_address, "field 'officeAddress'");
    target.officeAddress = finder.castView(view, R.id.office_address, "field 'officeAddress'");
    view = finder.findRequiredView(source, R.id.office_intro, "field 'officeIntro'");
    target.officeIntro = finder.castView(view, R.id.office_intro, "field 'officeIntro'");
    // This view is looked up only to attach a listener and is never stored in a field, which is
    // why reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.office_doctor, "method 'officeDoctorClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.officeDoctorClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
    target.officeAddress = null;
    target.officeIntro = null;
  }
}
