/*
 * Connects CardDetailActivity's layout views to its fields. inject finds each required id in the
 * source and casts it into the target field. Only the back button gets a debouncing listener,
 * which calls onBack; reset nulls the fields again. The default-card and unbind buttons are bound
 * only as fields, because the activity attaches their listeners itself once card data has loaded.
 */
package cn.ixvoza.smarthospital.feature.card;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class CardDetailActivity$$ViewInjector<T extends CardDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'onBack'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
    // Debouncing drops a repeated tap that arrives before the first one is handled, so onBack,
    // which finishes the activity, runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    view = finder.findRequiredView(source, R.id.card_detail_name, "field 'mCardName'");
    target.mCardName = finder.castView(view, R.id.card_detail_name, "field 'mCardName'");
    view = finder.findRequiredView(source, R.id.detail_phone_num, "field 'mPhoneNum'");
    target.mPhoneNum = finder.castView(view, R.id.detail_phone_num, "field 'mPhoneNum'");
    view = finder.findRequiredView(source, R.id.detail_identity_card, "field 'mIdentityCard'");
    target.mIdentityCard = finder.castView(view, R.id.detail_identity_card, "field 'mIdentityCard'");
    view = finder.findRequiredView(source, R.id.detail_card_num, "field 'mCardNum'");
    target.mCardNum = finder.castView(view, R.id.detail_card_num, "field 'mCardNum'");
    // No listener is attached here. The activity sets this button's clickability from the
    // isDefault extra and keeps that state when it later adds the listener.
    view = finder.findRequiredView(source, R.id.detail_setting_default_card, "field 'mSetDefaultCard'");
    target.mSetDefaultCard = finder.castView(view, R.id.detail_setting_default_card, "field 'mSetDefaultCard'");
    view = finder.findRequiredView(source, R.id.detail_unbind, "field 'mUnbind'");
    target.mUnbind = finder.castView(view, R.id.detail_unbind, "field 'mUnbind'");
  }

  /**
   * Clears the references only; listeners set on the views are left untouched.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
    target.mCardName = null;
    target.mPhoneNum = null;
    target.mIdentityCard = null;
    target.mCardNum = null;
    target.mSetDefaultCard = null;
    target.mUnbind = null;
  }
}
