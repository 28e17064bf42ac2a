/*
 * Binds the order-detail screen's views to MeOrderDetailActivity fields and wires its two click
 * handlers, using ButterKnife's Finder to look up each id in the source and cast it to the field's
 * type. inject must run after the layout is set, because every lookup is required. reset nulls the
 * same twelve fields, so the activity keeps no view references afterwards.
 */
package cn.ixvoza.smarthospital.feature.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class MeOrderDetailActivity$$ViewInjector<T extends MeOrderDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup passes a description that the Finder uses in its error text when the id is absent.
   * Both clicks go through DebouncingOnClickListener, which suppresses rapid repeated clicks
   * before calling doClick.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'onBack'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
    // The listener is attached to the same view that was just assigned to iv_back, so tapping the
    // back icon calls onBack on the target.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBack();
        }
      });
    // The title and the nine detail fields are bound without listeners. Each lookup is independent
    // of the others, so their order carries no dependency.
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    view = finder.findRequiredView(source, R.id.or_detail_card_no_value, "field 'mCardNo'");
    target.mCardNo = finder.castView(view, R.id.or_detail_card_no_value, "field 'mCardNo'");
    view = finder.findRequiredView(source, R.id.or_detail_patient_value, "field 'mPatient'");
    target.mPatient = finder.castView(view, R.id.or_detail_patient_value, "field 'mPatient'");
    view = finder.findRequiredView(source, R.id.or_detail_office_value, "field 'mOffice'");
    target.mOffice = finder.castView(view, R.id.or_detail_office_value, "field 'mOffice'");
    view = finder.findRequiredView(source, R.id.or_detail_doctor_value, "field 'mDoctor'");
    target.mDoctor = finder.castView(view, R.id.or_detail_doctor_value, "field 'mDoctor'");
    view = finder.findRequiredView(source, R.id.or_detail_date_value, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.or_detail_date_value, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.or_detail_segment_value, "field 'mSegment'");
    target.mSegment = finder.castView(view, R.id.or_detail_segment_value, "field 'mSegment'");
    view = finder.findRequiredView(source, R.id.or_detail_area_value, "field 'mArea'");
    target.mArea = finder.castView(view, R.id.or_detail_area_value, "field 'mArea'");
    view = finder.findRequiredView(source, R.id.or_detail_no_value, "field 'mOrderNo'");
    target.mOrderNo = finder.castView(view, R.id.or_detail_no_value, "field 'mOrderNo'");
    view = finder.findRequiredView(source, R.id.or_detail_status_value, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.or_detail_status_value, "field 'mStatus'");
    // The cancel button, like the back icon, is both a field and a click source, so its view is
    // looked up once and reused for the listener.
    view = finder.findRequiredView(source, R.id.cancel_order, "field 'mCancelOrder' and method 'onCancelOrder'");
    target.mCancelOrder = finder.castView(view, R.id.cancel_order, "field 'mCancelOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // onCancelOrder is protected, so the injector can call it only because both classes sit
          // in the same package.
          target.onCancelOrder();
        }
      });
  }

  /**
   * Clears exactly the fields that inject set. Listeners stay on the views, so reset alone does
   * not detach the click handlers.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
    target.mCardNo = null;
    target.mPatient = null;
    target.mOffice = null;
    target.mDoctor = null;
    target.mDate = null;
    target.mSegment = null;
    target.mArea = null;
    target.mOrderNo = null;
    target.mStatus = null;
    target.mCancelOrder = null;
  }
}
