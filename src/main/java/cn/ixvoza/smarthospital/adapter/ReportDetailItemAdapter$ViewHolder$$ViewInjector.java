/*
 * Binds the name, result, unit and range fields of a ReportDetailItemAdapter.ViewHolder to views
 * found by id in a row. ButterKnife.inject on the holder looks this class up by its name;
 * findRequiredView fails when an id is absent, and castView turns each found view into the field's
 * type.
 */
package cn.ixvoza.smarthospital.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixvoza.smarthospital.R;

public class ReportDetailItemAdapter$ViewHolder$$ViewInjector<T extends ReportDetailItemAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tv_item_name'");
    target.tv_item_name = finder.castView(view, R.id.tv_item_name, "field 'tv_item_name'");
    view = finder.findRequiredView(source, R.id.tv_item_result, "field 'tv_item_result'");
    target.tv_item_result = finder.castView(view, R.id.tv_item_result, "field 'tv_item_result'");
    view = finder.findRequiredView(source, R.id.tv_item_unit, "field 'tv_item_unit'");
    target.tv_item_unit = finder.castView(view, R.id.tv_item_unit, "field 'tv_item_unit'");
    view = finder.findRequiredView(source, R.id.tv_item_range, "field 'tv_item_range'");
    target.tv_item_range = finder.castView(view, R.id.tv_item_range, "field 'tv_item_range'");
  }

  /**
   * Clears all four view references so the holder no longer points at the row.
   */
  @Override public void reset(T target) {
    target.tv_item_name = null;
    target.tv_item_result = null;
    target.tv_item_unit = null;
    target.tv_item_range = null;
  }
}
