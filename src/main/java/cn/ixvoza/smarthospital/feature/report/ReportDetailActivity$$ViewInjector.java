/*
 * Binds the report detail screen's views into a ReportDetailActivity. inject finds each required
 * view by id in source and casts it to the type of the target field. Only the back button gets a
 * listener, a debounced click that calls back(). reset clears the same sixteen fields that inject
 * assigns. The item list view is not handled here; the activity looks it up itself in onCreate.
 */
package cn.ixvoza.smarthospital.feature.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.view.ExpandView;

public class ReportDetailActivity$$ViewInjector<T extends ReportDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button's field and its click handler share one lookup. The debouncing listener
    // keeps repeated taps in quick succession from each calling back().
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
    // castView casts to the declared field type, so the view at each id must be compatible with
    // its field in ReportDetailActivity, or injection fails with the quoted description.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_card_no, "field 'tv_card_no'");
    target.tv_card_no = finder.castView(view, R.id.tv_card_no, "field 'tv_card_no'");
    view = finder.findRequiredView(source, R.id.tv_inspection_item, "field 'tv_inspection_item'");
    target.tv_inspection_item = finder.castView(view, R.id.tv_inspection_item, "field 'tv_inspection_item'");
    view = finder.findRequiredView(source, R.id.tv_inspection_name, "field 'tv_inspection_name'");
    target.tv_inspection_name = finder.castView(view, R.id.tv_inspection_name, "field 'tv_inspection_name'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tv_gender'");
    target.tv_gender = finder.castView(view, R.id.tv_gender, "field 'tv_gender'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'");
    target.tv_age = finder.castView(view, R.id.tv_age, "field 'tv_age'");
    // mExpandView, mLinearLayout and mImageView together make up the collapsible section that
    // onCreate toggles when the title row is clicked.
    view = finder.findRequiredView(source, R.id.expandView, "field 'mExpandView'");
    target.mExpandView = finder.castView(view, R.id.expandView, "field 'mExpandView'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.ll_title, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.iv_state, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.iv_state, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.tv_hos, "field 'tv_hos'");
    target.tv_hos = finder.castView(view, R.id.tv_hos, "field 'tv_hos'");
    view = finder.findRequiredView(source, R.id.tv_inspection_office, "field 'tv_inspection_office'");
    target.tv_inspection_office = finder.castView(view, R.id.tv_inspection_office, "field 'tv_inspection_office'");
    view = finder.findRequiredView(source, R.id.tv_inspection_doctor, "field 'tv_inspection_doctor'");
    target.tv_inspection_doctor = finder.castView(view, R.id.tv_inspection_doctor, "field 'tv_inspection_doctor'");
    view = finder.findRequiredView(source, R.id.tv_inspection_date, "field 'tv_inspection_date'");
    target.tv_inspection_date = finder.castView(view, R.id.tv_inspection_date, "field 'tv_inspection_date'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
  }

  /**
   * Only the fields set by inject are cleared; lv_report_item_list is never touched by this class
   * and keeps its value.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
    target.scrollview = null;
    target.tv_card_no = null;
    target.tv_inspection_item = null;
    target.tv_inspection_name = null;
    target.tv_gender = null;
    target.tv_age = null;
    target.mExpandView = null;
    target.mLinearLayout = null;
    target.mImageView = null;
    target.tv_hos = null;
    target.tv_inspection_office = null;
    target.tv_inspection_doctor = null;
    target.tv_inspection_date = null;
    target.tv_remark = null;
  }
}
