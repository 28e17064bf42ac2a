/*
 * Binds DiscoverFragment's five entry rows from the inflated fragment view onto its fields. Each
 * row gets a debouncing click listener that calls the matching on...Click handler, and those
 * handlers read the row's tag through the bound field. reset nulls all five fields.
 */
package cn.ixvoza.smarthospital.feature.discover;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class DiscoverFragment$$ViewInjector<T extends DiscoverFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view object becomes both the field value and the click target, so each handler
    // always reads the tag of the row that was tapped.
    view = finder.findRequiredView(source, R.id.discover_ask, "field 'discoverAsk' and method 'onAskClick'");
    target.discoverAsk = finder.castView(view, R.id.discover_ask, "field 'discoverAsk'");
    // DebouncingOnClickListener ignores clicks arriving before it re-enables itself on the main
    // thread, so a fast double tap does not open the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAskClick();
      }
    });
    view = finder.findRequiredView(source, R.id.discover_comm, "field 'discoverComm' and method 'onCommClick'");
    target.discoverComm = finder.castView(view, R.id.discover_comm, "field 'discoverComm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommClick();
      }
    });
    view = finder.findRequiredView(source, R.id.discover_surf, "field 'discoverSurf' and method 'onSurfClick'");
    target.discoverSurf = finder.castView(view, R.id.discover_surf, "field 'discoverSurf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSurfClick();
      }
    });
    view = finder.findRequiredView(source, R.id.discover_remind, "field 'discoverRemind' and method 'onRemindClick'");
    target.discoverRemind = finder.castView(view, R.id.discover_remind, "field 'discoverRemind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRemindClick();
      }
    });
    view = finder.findRequiredView(source, R.id.discover_scan, "field 'discoverScan' and method 'onScanClick'");
    target.discoverScan = finder.castView(view, R.id.discover_scan, "field 'discoverScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onScanClick();
      }
    });
  }

  /**
   * Called through ButterKnife.reset in onDestroyView; dropping the five references lets the old
   * view hierarchy be collected while the fragment instance lives on.
   */
  @Override public void reset(T target) {
    target.discoverAsk = null;
    target.discoverComm = null;
    target.discoverSurf = null;
    target.discoverRemind = null;
    target.discoverScan = null;
  }
}
