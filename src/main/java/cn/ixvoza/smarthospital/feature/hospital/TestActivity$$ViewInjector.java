/*
 * Binds the views of a TestActivity layout to its fields and click handlers by id, and clears
 * those fields again. inject looks up each id in the given source through the Finder, casts the
 * view to the field's type and stores it on the target. It then attaches click listeners that call
 * the target's methods. reset sets every field that inject filled back to null. inject needs the
 * layout holding these ids to exist already, and reset drops only the field references, leaving
 * the listeners on the views.
 */
package cn.ixvoza.smarthospital.feature.hospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.view.ObservableScrollView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * T is bounded by TestActivity so the fields and handlers named here can be reached directly. They
 * must be at least package-visible, since this class writes them from the same package.
 */
public class TestActivity$$ViewInjector<T extends cn.ixvoza.smarthospital.feature.hospital.TestActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup goes through findRequiredView, which fails with the quoted description when an
     * id is absent. A missing view therefore stops the binding partway, with the earlier fields
     * already set. The single view variable is reused for every id, and target is final so the
     * anonymous listeners below can capture it.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back button is both stored in iv_back and wired to back(), so one lookup serves both
        // and the description names both.
        view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'back'");

        // castView checks the found view against the field's declared type, here ImageView, and
        // fails with the same kind of description if it does not match.
        target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // handling has finished on the main thread, then forwards the rest to doClick. The clicked
        // view p0 is not used.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");

        target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
        view = finder.findRequiredView(source, R.id.iv, "field 'hosImg'");

        target.hosImg = finder.castView(view, R.id.iv, "field 'hosImg'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");

        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'mObservableScrollView'");

        target.mObservableScrollView = finder.castView(view, R.id.scroll_view, "field 'mObservableScrollView'");
        view = finder.findRequiredView(source, R.id.placeholder, "field 'mPlaceholderView'");

        // No castView here, because mPlaceholderView is declared as a plain View and the found
        // view is stored as it is.
        target.mPlaceholderView = view;
        view = finder.findRequiredView(source, R.id.ll_hos_office_address, "field 'll_hos_office_address'");

        target.ll_hos_office_address = finder.castView(view, R.id.ll_hos_office_address, "field 'll_hos_office_address'");
        view = finder.findRequiredView(source, R.id.ll_hos_info, "field 'll_hos_info'");

        target.ll_hos_info = finder.castView(view, R.id.ll_hos_info, "field 'll_hos_info'");
        view = finder.findRequiredView(source, R.id.ll_hos_traffic, "field 'll_hos_traffic'");

        target.ll_hos_traffic = finder.castView(view, R.id.ll_hos_traffic, "field 'll_hos_traffic'");
        view = finder.findRequiredView(source, R.id.ll_hos_contact, "field 'll_hos_contact'");

        target.ll_hos_contact = finder.castView(view, R.id.ll_hos_contact, "field 'll_hos_contact'");
        view = finder.findRequiredView(source, R.id.tv_hos_info, "field 'tv_hos_info'");

        target.tv_hos_info = finder.castView(view, R.id.tv_hos_info, "field 'tv_hos_info'");
        view = finder.findRequiredView(source, R.id.list, "field 'stickyList'");

        // The cast target is the sticky-headers list type, so the layout must use that class for
        // this id, not a plain ListView.
        target.stickyList = finder.castView(view, R.id.list, "field 'stickyList'");
        view = finder.findRequiredView(source, R.id.tv_hos_address, "field 'tv_hos_address'");

        target.tv_hos_address = finder.castView(view, R.id.tv_hos_address, "field 'tv_hos_address'");
        view = finder.findRequiredView(source, R.id.tv_address_bus, "field 'tv_address_bus'");

        target.tv_address_bus = finder.castView(view, R.id.tv_address_bus, "field 'tv_address_bus'");
        view = finder.findRequiredView(source, R.id.tv_address_subway, "field 'tv_address_subway'");

        target.tv_address_subway = finder.castView(view, R.id.tv_address_subway, "field 'tv_address_subway'");
        view = finder.findRequiredView(source, R.id.tv_hos_phone, "field 'tv_hos_phone'");

        target.tv_hos_phone = finder.castView(view, R.id.tv_hos_phone, "field 'tv_hos_phone'");
        view = finder.findRequiredView(source, R.id.tv_hos_website, "field 'tv_hos_website'");

        target.tv_hos_website = finder.castView(view, R.id.tv_hos_website, "field 'tv_hos_website'");
        // From here on each id is bound only to a method, with no field. So there is no castView
        // step, and reset has nothing to clear for these views.
        view = finder.findRequiredView(source, R.id.btn_hos_info, "method 'showHosInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.showHosInfo();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_hos_office_address, "method 'showHosOfficeAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.showHosOfficeAddress();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_hos_traffic, "method 'showHosTraffic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.showHosTraffic();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_hos_contact, "method 'showHosContact'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.showHosContact();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_hos_address, "method 'showHosLocationInMap'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.showHosLocationInMap();
            }
        });
        // call() and browser() are wired as soon as the layout is bound, before any hospital data
        // exists. The handlers check for that data themselves.
        view = finder.findRequiredView(source, R.id.rl_to_call, "method 'call'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.call();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_to_browser, "method 'browser'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.browser();
            }
        });
    }

    /**
     * Nulls the 17 fields set by inject so the target stops holding the views. The eight click
     * listeners stay on their views and would still call the target if those views were clicked
     * afterwards.
     */
    @Override public void reset(T target) {
        target.iv_back = null;
        target.tv_bar_title = null;
        target.hosImg = null;
        target.tabs = null;
        target.mObservableScrollView = null;
        target.mPlaceholderView = null;
        target.ll_hos_office_address = null;
        target.ll_hos_info = null;
        target.ll_hos_traffic = null;
        target.ll_hos_contact = null;
        target.tv_hos_info = null;
        target.stickyList = null;
        target.tv_hos_address = null;
        target.tv_address_bus = null;
        target.tv_address_subway = null;
        target.tv_hos_phone = null;
        target.tv_hos_website = null;
    }
}
