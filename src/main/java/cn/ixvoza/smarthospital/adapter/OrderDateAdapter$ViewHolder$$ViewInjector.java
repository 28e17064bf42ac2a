/*
 * Binds the four row views of OrderDateAdapter.ViewHolder. inject looks up each id in the source
 * view and casts the result into the holder's matching field, and reset clears those fields again.
 */
package cn.ixvoza.smarthospital.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixvoza.smarthospital.R;

public class OrderDateAdapter$ViewHolder$$ViewInjector<T extends OrderDateAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when the layout lacks the id, so a
    // missing view fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_weak, "field 'tv_weak'");
    target.tv_weak = finder.castView(view, R.id.tv_weak, "field 'tv_weak'");
    view = finder.findRequiredView(source, R.id.tv_lastamount, "field 'tv_lastamount'");
    target.tv_lastamount = finder.castView(view, R.id.tv_lastamount, "field 'tv_lastamount'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");

  }

  @Override
  public void reset(T target) {
    target.tv_date = null;
    target.tv_weak = null;
    target.tv_lastamount = null;
    target.iv = null;
  }
}
