/*
 * Binds HosTrafficFragment's three address TextViews and wires the address row's click to
 * showHosLocationInMap. ButterKnife.inject runs inject after the layout is inflated, and
 * ButterKnife.reset runs reset when the fragment's view is destroyed.
 */
package cn.ixvoza.smarthospital.feature.hospital;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class HosTrafficFragment$$ViewInjector<T extends HosTrafficFragment>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout, so a layout change that drops an id shows up here.
    View view = finder.findRequiredView(source, R.id.tv_hos_address, "field 'tv_hos_address'");
    target.tv_hos_address = finder.castView(view, R.id.tv_hos_address, "field 'tv_hos_address'");
    view = finder.findRequiredView(source, R.id.tv_address_bus, "field 'tv_address_bus'");
    target.tv_address_bus = finder.castView(view, R.id.tv_address_bus, "field 'tv_address_bus'");
    view = finder.findRequiredView(source, R.id.tv_address_subway, "field 'tv_address_subway'");
    target.tv_address_subway = finder.castView(view, R.id.tv_address_subway, "field 'tv_address_subway'");
    // The row is not kept in a field, so reset cannot clear it, and only its listener holds a
    // reference to target.
    view = finder.findRequiredView(source, R.id.rl_hos_address, "method 'showHosLocationInMap'");
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession, so one
    // tap opens one map screen.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.showHosLocationInMap();
      }
    });
  }
  
  @Override
  public void reset(T target)
  {
    // Only the fields are nulled; the click listener stays attached to the discarded view.
    target.tv_hos_address = null;
    target.tv_address_bus = null;
    target.tv_address_subway = null;
  }
}
