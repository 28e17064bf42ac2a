/*
 * Hospital detail screen that reads a cached branch list and offers the first three branches in a
 * dropdown popup under the action bar. Choosing a branch fetches its info with a Volley Gson
 * request and stores the result in Constants.hospitalInfo. It then loads the banner image and
 * attaches a new pager adapter to the tab strip. A progress dialog opens before each request and
 * is cancelled in both response callbacks or when a hosId lookup throws.
 */
package cn.ixvoza.smarthospital.feature.hospital;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.adapter.MyFragmentPagerAdapter;
import cn.ixvoza.smarthospital.app.RequestManager;
import cn.ixvoza.smarthospital.model.HospitalInfo;
import cn.ixvoza.smarthospital.utils.ACache;
import cn.ixvoza.smarthospital.utils.Constants;
import cn.ixvoza.smarthospital.utils.GsonRequest;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.astuetz.PagerSlidingTabStrip;

import org.json.JSONArray;
import org.json.JSONException;

public class HospitalInfoActivity extends FragmentActivity {

    @InjectView(R.id.action_bar)
    LinearLayout action_bar;

    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;

    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;

    @InjectView(R.id.ll_hos_title)
    LinearLayout mLinearLayout;

    @InjectView(R.id.iv_state)
    ImageView mImageView;

    @InjectView(R.id.iv)
    ImageView hosImg;

    @InjectView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Bound to the action bar's back button by the injector.
     */
    @OnClick(R.id.action_bar_button_back)
    public void back() {
        finish();
    }

    /**
     * Created lazily on the first tap of the title row and reused afterwards.
     */
    private PopupWindow mPopupWindow;
    /**
     * Inflated once in onCreate, so the entry listeners attached there stay in place every time
     * the popup is shown.
     */
    private View popupView;
    /**
     * Holds the most recently built request; each branch selection overwrites it.
     */
    GsonRequest<HospitalInfo> requestHosInfo;
    /**
     * Each showProgress replaces this reference, so stopProgress and onStop act only on the latest
     * dialog.
     */
    public ProgressDialog mProgress;

    private ACache mCache;
    /**
     * Branch list read from the cache under "HosBranchList"; index i matches popup entry tv_hos_i
     * and supplies that branch's hosId.
     */
    private JSONArray jsonArray;
    /**
     * Empty defaults keep the title and entries blank when the cache lacks a name.
     */
    String subHosName0 = "";
    String subHosName1 = "";
    String subHosName2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_info);
        // Must follow setContentView, because the injector looks up views in the activity's
        // content.
        ButterKnife.inject(HospitalInfoActivity.this);
        iv_back.setVisibility(View.VISIBLE);
        mCache = ACache.get(this);
        jsonArray = mCache.getAsJSONArray("HosBranchList");
        // Names are read in index order, and a JSONException stops at the failing index: with only
        // two cached branches, getJSONObject(2) throws and subHosName2 stays "".
        try {
            subHosName0 = jsonArray.getJSONObject(0).getString("hosShortName");
            subHosName1 = jsonArray.getJSONObject(1).getString("hosShortName");
            subHosName2 = jsonArray.getJSONObject(2).getString("hosShortName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The initial title is branch 0, matching the first request at the end of onCreate.
        tv_bar_title.setText(subHosName0);
        popupView = getLayoutInflater().inflate(R.layout.activity_hos_expand, null);
        TextView tv_hos_0 = (TextView) popupView.findViewById(R.id.tv_hos_0);
        TextView tv_hos_1 = (TextView) popupView.findViewById(R.id.tv_hos_1);
        TextView tv_hos_2 = (TextView) popupView.findViewById(R.id.tv_hos_2);
        tv_hos_0.setText(subHosName0);
        tv_hos_1.setText(subHosName1);
        tv_hos_2.setText(subHosName2);
        // Each entry sets the title, closes the popup, shows progress and requests its branch. A
        // failed hosId lookup means no request is sent, so the dialog is cancelled right away.
        tv_hos_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_bar_title.setText(subHosName0);
                mPopupWindow.dismiss();
                showProgress();
                try {
                    makeRequest(jsonArray.getJSONObject(0).getInt("hosId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    stopProgress();
                }
            }
        });
        tv_hos_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_bar_title.setText(subHosName1);
                mPopupWindow.dismiss();
                showProgress();
                try {
                    makeRequest(jsonArray.getJSONObject(1).getInt("hosId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    stopProgress();
                }
            }
        });
        tv_hos_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_bar_title.setText(subHosName2);
                mPopupWindow.dismiss();
                showProgress();
                try {
                    makeRequest(jsonArray.getJSONObject(2).getInt("hosId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    stopProgress();
                }
            }
        });
        // Tapping the title row opens the branch popup.
        mLinearLayout.setClickable(true);
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPopuWindow();
            }
        });
        // Initial load uses branch 0, so the pager and banner appear without a selection.
        showProgress();
        try {
            makeRequest(jsonArray.getJSONObject(0).getInt("hosId"));
        } catch (JSONException e) {
            e.printStackTrace();
            stopProgress();
        }
    }

    /**
     * Builds the popup on first use: full width, content height, and focusable (the fourth
     * argument).
     */
    private void initPopuWindow() {
        if (null == mPopupWindow) {
            mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(true);
            // 0x000000 has alpha zero, so this background is fully transparent; a background is
            // set so outside touches can dismiss the popup.
            ColorDrawable cd = new ColorDrawable(0x000000);
            mPopupWindow.setBackgroundDrawable(cd);
        }
        // Anchored below the action bar; the arrow switches to top_enwind while open, and the
        // dismiss listener restores down_enwind.
        mPopupWindow.showAsDropDown(action_bar);
        mImageView.setImageDrawable(getResources().getDrawable(R.drawable.top_enwind));
        mPopupWindow.update();
        // The dismiss listener is set again on every show, each time replacing the previous one.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mImageView.setImageDrawable(getResources().getDrawable(R.drawable.down_enwind));
            }
        });
    }

    /**
     * Builds a GET request whose query carries kind=hos, method=getHosInfo and hos_id; hosId 12
     * adds hos_id=12.
     */
    private void makeRequest(int hosId) {
        String url = "http://api.example/api/v1";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("kind", "hos");
        builder.appendQueryParameter("method", "getHosInfo");
        builder.appendQueryParameter("hos_id", String.valueOf(hosId));
        // Logs the full request URL at error level.
        Log.e("HospitalInfoActivity", builder.toString());
        requestHosInfo = new GsonRequest<HospitalInfo>(Request.Method.GET, builder.toString(),
                HospitalInfo.class, null,
                new Response.Listener<HospitalInfo>() {
                    @Override
                    public void onResponse(HospitalInfo response) {
                        // The response is stored globally before the adapter is built, so the new
                        // pages read this branch's data. Any exception shows a toast, and the
                        // progress dialog is cancelled on both paths.
                        try {
                            Constants.hospitalInfo = response;
                            // The banner drawable is shown while the image loads and also if
                            // loading fails.
                            RequestManager.getImageLoader().get(Constants.hospitalInfo.getData().getHosImg(), ImageLoader.getImageListener(hosImg,
                                    R.drawable.banner, R.drawable.banner));
                            // A fresh adapter on each response rebuilds the pages for the newly
                            // chosen branch.
                            viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
                            PagerSlidingTabStrip tabsStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
                            tabsStrip.setViewPager(viewPager);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("JSON parse error");
                        }
                        stopProgress();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every branch is empty, so all error types end the same way.
                        if (error instanceof NetworkError) {

                        } else if (error instanceof ServerError) {

                        } else if (error instanceof AuthFailureError) {

                        } else if (error instanceof ParseError) {

                        } else if (error instanceof NoConnectionError) {

                        } else if (error instanceof TimeoutError) {

                        }
                        // The dialog is cancelled before the message is shown.
                        stopProgress();
                        showToast(error.getMessage());
                    }
                });
        // The activity is passed with the request to RequestManager.addRequest.
        RequestManager.addRequest(requestHosInfo, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the dialog when the activity stops; the null check covers a stop before
        // showProgress has run.
        if (mProgress != null)
            mProgress.dismiss();
    }

    protected void showProgress() {
        // A new dialog is created on every call with an empty title.
        mProgress = ProgressDialog.show(this, "", "Loading...");
    }

    protected void stopProgress() {
        // Cancels only the dialog from the latest showProgress, so showProgress must have run
        // first.
        mProgress.cancel();
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
