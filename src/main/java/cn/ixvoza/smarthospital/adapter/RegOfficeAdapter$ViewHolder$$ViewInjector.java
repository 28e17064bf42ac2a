/*
 * Binds the department name, remaining-count badge and image fields of a
 * RegOfficeAdapter.ViewHolder to views found by id in a row. ButterKnife.inject on the holder
 * finds this class by name and fails if any id is missing.
 */
package cn.ixvoza.smarthospital.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixvoza.smarthospital.R;

public class RegOfficeAdapter$ViewHolder$$ViewInjector<T extends RegOfficeAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_office_name, "field 'tv_office_name'");
    target.tv_office_name = finder.castView(view, R.id.tv_office_name, "field 'tv_office_name'");
    view = finder.findRequiredView(source, R.id.tv_lastamount, "field 'tv_lastamount'");
    target.tv_lastamount = finder.castView(view, R.id.tv_lastamount, "field 'tv_lastamount'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
  }

  /**
   * Drops the three view references so the holder no longer points at the row.
   */
  @Override
  public void reset(T target) {
    target.tv_office_name = null;
    target.tv_lastamount = null;
    target.iv = null;
  }
}
