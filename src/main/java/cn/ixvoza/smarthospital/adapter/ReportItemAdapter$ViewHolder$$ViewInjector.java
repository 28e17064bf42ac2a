/*
 * Binds the report name, date and branch fields of a ReportItemAdapter.ViewHolder to views found
 * by id in a row. ButterKnife.inject on the holder finds this class by its name and fails if an id
 * is missing.
 */
package cn.ixvoza.smarthospital.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixvoza.smarthospital.R;

public class ReportItemAdapter$ViewHolder$$ViewInjector<T extends ReportItemAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_report_name, "field 'tv_report_name'");
    target.tv_report_name = finder.castView(view, R.id.tv_report_name, "field 'tv_report_name'");
    view = finder.findRequiredView(source, R.id.tv_report_date, "field 'tv_report_date'");
    target.tv_report_date = finder.castView(view, R.id.tv_report_date, "field 'tv_report_date'");
    view = finder.findRequiredView(source, R.id.tv_report_hos, "field 'tv_report_hos'");
    target.tv_report_hos = finder.castView(view, R.id.tv_report_hos, "field 'tv_report_hos'");
  }

  /**
   * Drops the three view references so the holder no longer points at the row.
   */
  @Override public void reset(T target) {
    target.tv_report_name = null;
    target.tv_report_date = null;
    target.tv_report_hos = null;
  }
}
