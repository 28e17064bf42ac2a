/*
 * Binds seven HospitalInfoActivity fields (action bar, back button, title, branch-title row, arrow
 * icon, banner image and pager) to views in the activity's layout. It also wires the back button's
 * click to back(). ButterKnife.inject in onCreate runs inject, and reset nulls the same fields.
 */
package cn.ixvoza.smarthospital.feature.hospital;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class HospitalInfoActivity$$ViewInjector<T extends HospitalInfoActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.action_bar, "field 'action_bar'");
    target.action_bar = finder.castView(view, R.id.action_bar, "field 'action_bar'");
    // A single lookup serves both the iv_back field and the back() handler, and the description
    // names both for the failure message.
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'back'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
    // The debounced listener keeps a quick double tap from calling finish twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    // Field names differ from the ids: ll_hos_title goes to mLinearLayout, iv_state to mImageView
    // and iv to hosImg, so renaming either side needs both updated.
    view = finder.findRequiredView(source, R.id.ll_hos_title, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.ll_hos_title, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.iv_state, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.iv_state, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.iv, "field 'hosImg'");
    target.hosImg = finder.castView(view, R.id.iv, "field 'hosImg'");
    // The pager must be bound before any response arrives, because the response handler sets its
    // adapter.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }
  
  @Override
  public void reset(T target)
  {
    // Clears every field that inject set; the back button's listener stays on its view.
    target.action_bar = null;
    target.iv_back = null;
    target.tv_bar_title = null;
    target.mLinearLayout = null;
    target.mImageView = null;
    target.hosImg = null;
    target.viewPager = null;
  }
}
