/*
 * Binds the doctor screen's views to fields of a DoctorActivity and wires its back button. inject
 * looks up each view by resource id in the given source, casts it into the matching field of the
 * target, and makes a tap on the back button call onBack. reset later sets every bound field back
 * to null. Each lookup is required, so inject can only succeed after the layout holding all these
 * ids has been set.
 */
package cn.ixvoza.smarthospital.feature.office;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class DoctorActivity$$ViewInjector<T extends DoctorActivity> implements ButterKnife.Injector<T> {
  /**
   * The quoted text in each lookup names the field or method being bound, so an error from a
   * missing view or a wrong type says which binding failed.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'onBack'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
    // The back button's view serves both as the field value and as the click source. The debounced
    // listener keeps rapid repeated taps from calling onBack several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'docName'");
    target.docName = finder.castView(view, R.id.doctor_name, "field 'docName'");
    view = finder.findRequiredView(source, R.id.doctor_basic_info, "field 'docBasicInfo'");
    target.docBasicInfo = finder.castView(view, R.id.doctor_basic_info, "field 'docBasicInfo'");
    view = finder.findRequiredView(source, R.id.doctor_introduction, "field 'docIntro'");
    target.docIntro = finder.castView(view, R.id.doctor_introduction, "field 'docIntro'");
    view = finder.findRequiredView(source, R.id.doctor_illness, "field 'docIllness'");
    target.docIllness = finder.castView(view, R.id.doctor_illness, "field 'docIllness'");
    view = finder.findRequiredView(source, R.id.doctor_surgery, "field 'docSurgery'");
    target.docSurgery = finder.castView(view, R.id.doctor_surgery, "field 'docSurgery'");
    // docIllnessLayout and docSurgeryLayout are the containers around the illness and surgery
    // texts, which lets the activity hide a whole section.
    view = finder.findRequiredView(source, R.id.doctor_illness_layout, "field 'docIllnessLayout'");
    target.docIllnessLayout = finder.castView(view, R.id.doctor_illness_layout, "field 'docIllnessLayout'");
    view = finder.findRequiredView(source, R.id.doctor_surgery_layout, "field 'docSurgeryLayout'");
    target.docSurgeryLayout = finder.castView(view, R.id.doctor_surgery_layout, "field 'docSurgeryLayout'");
  }

  /**
   * Clears each field that inject set. After this runs, any code that touches these fields sees
   * null instead of a view.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
    target.docName = null;
    target.docBasicInfo = null;
    target.docIntro = null;
    target.docIllness = null;
    target.docSurgery = null;
    target.docIllnessLayout = null;
    target.docSurgeryLayout = null;
  }
}
