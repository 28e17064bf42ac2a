/*
 * Binds the room name, current number and waiting count fields of a QueueOfficeAdapter.ViewHolder
 * to views found by id in a row. ButterKnife.inject on the holder finds this class by its name;
 * findRequiredView fails when an id is missing from the layout.
 */
package cn.ixvoza.smarthospital.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixvoza.smarthospital.R;

public class QueueOfficeAdapter$ViewHolder$$ViewInjector<T extends QueueOfficeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_room_name, "field 'tv_room_name'");
    target.tv_room_name = finder.castView(view, R.id.tv_room_name, "field 'tv_room_name'");
    view = finder.findRequiredView(source, R.id.tv_curr_no, "field 'tv_curr_no'");
    target.tv_curr_no = finder.castView(view, R.id.tv_curr_no, "field 'tv_curr_no'");
    view = finder.findRequiredView(source, R.id.tv_wait_no, "field 'tv_wait_no'");
    target.tv_wait_no = finder.castView(view, R.id.tv_wait_no, "field 'tv_wait_no'");
  }

  /**
   * Drops all three view references so the holder no longer points at the row.
   */
  @Override public void reset(T target) {
    target.tv_room_name = null;
    target.tv_curr_no = null;
    target.tv_wait_no = null;
  }
}
