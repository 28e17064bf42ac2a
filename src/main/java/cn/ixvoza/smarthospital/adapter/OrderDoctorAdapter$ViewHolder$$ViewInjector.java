/*
 * Binds the six row views of OrderDoctorAdapter.ViewHolder by id. inject finds each view in the
 * source and casts it into the holder field of the same name. reset sets all six back to null, so
 * the holder no longer references the row.
 */
package cn.ixvoza.smarthospital.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixvoza.smarthospital.R;

public class OrderDoctorAdapter$ViewHolder$$ViewInjector<T extends OrderDoctorAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: when the inflated layout lacks the id, findRequiredView throws and
    // names the field in its message.
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tv_doctor_name'");
    target.tv_doctor_name = finder.castView(view, R.id.tv_doctor_name, "field 'tv_doctor_name'");
    view = finder.findRequiredView(source, R.id.tv_doctor_title, "field 'tv_doctor_title'");
    target.tv_doctor_title = finder.castView(view, R.id.tv_doctor_title, "field 'tv_doctor_title'");
    view = finder.findRequiredView(source, R.id.tv_doctor_time, "field 'tv_doctor_time'");
    target.tv_doctor_time = finder.castView(view, R.id.tv_doctor_time, "field 'tv_doctor_time'");
    view = finder.findRequiredView(source, R.id.tv_doctor_price, "field 'tv_doctor_price'");
    target.tv_doctor_price = finder.castView(view, R.id.tv_doctor_price, "field 'tv_doctor_price'");
    view = finder.findRequiredView(source, R.id.tv_lastamount, "field 'tv_lastamount'");
    target.tv_lastamount = finder.castView(view, R.id.tv_lastamount, "field 'tv_lastamount'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");

  }

  /**
   * Undoes inject. Afterwards the holder's view fields are null and must be injected again before
   * use.
   */
  @Override
  public void reset(T target) {
    target.tv_doctor_name = null;
    target.tv_doctor_title = null;
    target.tv_doctor_time = null;
    target.tv_doctor_price = null;
    target.tv_lastamount = null;
    target.iv = null;
  }
}
