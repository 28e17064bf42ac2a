/*
 * Binds the two text fields of a FeeItemDetailItemAdapter.ViewHolder to views found by id inside a
 * row, and clears them again; ButterKnife.inject on the holder looks this class up by its name and
 * runs inject.
 */
package cn.ixvoza.smarthospital.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixvoza.smarthospital.R;

public class FeeItemDetailItemAdapter$ViewHolder$$ViewInjector<T extends FeeItemDetailItemAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tv_item_name'");
    target.tv_item_name = finder.castView(view, R.id.tv_item_name, "field 'tv_item_name'");
    view = finder.findRequiredView(source, R.id.tv_item_money, "field 'tv_item_money'");
    target.tv_item_money = finder.castView(view, R.id.tv_item_money, "field 'tv_item_money'");
  }

  /**
   * Drops both view references so the holder stops pointing at the row's views.
   */
  @Override public void reset(T target) {
    target.tv_item_name = null;
    target.tv_item_money = null;
  }
}
