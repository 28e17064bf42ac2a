/*
 * Fills the four TextView fields of FeeItemAdapter.ViewHolder from a row view and clears them
 * again on reset. Each id is looked up with findRequiredView, which fails when the layout lacks
 * that id, and the text passed with it names the field so the failure points at it. castView then
 * converts the view to the field's type.
 */
package cn.ixvoza.smarthospital.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixvoza.smarthospital.R;

public class FeeItemAdapter$ViewHolder$$ViewInjector<T extends FeeItemAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_fee_name, "field 'tv_fee_name'");
    target.tv_fee_name = finder.castView(view, R.id.tv_fee_name, "field 'tv_fee_name'");
    view = finder.findRequiredView(source, R.id.tv_fee_date, "field 'tv_fee_date'");
    target.tv_fee_date = finder.castView(view, R.id.tv_fee_date, "field 'tv_fee_date'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_pay_status, "field 'tv_pay_status'");
    target.tv_pay_status = finder.castView(view, R.id.tv_pay_status, "field 'tv_pay_status'");
  }

  /**
   * Drops the references so the holder no longer points at the row's views.
   */
  @Override public void reset(T target) {
    target.tv_fee_name = null;
    target.tv_fee_date = null;
    target.tv_money = null;
    target.tv_pay_status = null;
  }
}
