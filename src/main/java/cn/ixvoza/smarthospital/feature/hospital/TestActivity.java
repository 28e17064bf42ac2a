/*
 * Shows one hospital's details: a title bar with a back button, a header image, four panels
 * switched by tab buttons, and rows that open a map screen, the dialer or a browser. onCreate sets
 * the layout, binds the views with ButterKnife, hooks the scroll view's callbacks and starts a
 * Volley GET request. The request's answer fills the text views, the image and the sticky list,
 * stores the parsed result in Constants.hospitalInfo, and keeps the phone number and site for
 * call() and browser(). A progress dialog opens before the request and is cancelled on both the
 * success path and the error path. On scroll, the tab row's vertical offset becomes the larger of
 * its placeholder's top and the scroll position.
 */
package cn.ixvoza.smarthospital.feature.hospital;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.adapter.HosBuildingFloorAdapter;
import cn.ixvoza.smarthospital.app.RequestManager;
import cn.ixvoza.smarthospital.model.HospitalInfo;
import cn.ixvoza.smarthospital.utils.Constants;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import cn.ixvoza.smarthospital.view.ObservableScrollView;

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

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Implements ObservableScrollView.Callbacks so the scroll view can report its position through
 * onScrollChanged.
 */
public class TestActivity extends FragmentActivity implements ObservableScrollView.Callbacks {

    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;
    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;
    @InjectView(R.id.iv)
    ImageView hosImg;
    @InjectView(R.id.tabs)
    LinearLayout tabs;
    @InjectView(R.id.scroll_view)
    ObservableScrollView mObservableScrollView;
    @InjectView(R.id.placeholder)
    View mPlaceholderView;

    @InjectView(R.id.ll_hos_office_address)
    LinearLayout ll_hos_office_address;
    @InjectView(R.id.ll_hos_info)
    LinearLayout ll_hos_info;
    @InjectView(R.id.ll_hos_traffic)
    LinearLayout ll_hos_traffic;
    @InjectView(R.id.ll_hos_contact)
    LinearLayout ll_hos_contact;

    @InjectView(R.id.tv_hos_info)
    TextView tv_hos_info;

    @InjectView(R.id.list)
    StickyListHeadersListView stickyList;

    @InjectView(R.id.tv_hos_address)
    TextView tv_hos_address;
    @InjectView(R.id.tv_address_bus)
    TextView tv_address_bus;
    @InjectView(R.id.tv_address_subway)
    TextView tv_address_subway;
    @InjectView(R.id.tv_hos_phone)
    TextView tv_hos_phone;
    @InjectView(R.id.tv_hos_website)
    TextView tv_hos_website;

    /**
     * Set only in the success handler. Both stay null before a response arrives, or if reading the
     * response threw before reaching them.
     */
    private String mPhone;
    private String mUrl;

    GsonRequest<HospitalInfo> requestHosInfo;
    /**
     * Created by showProgress in onCreate before the request is queued, so the response handlers
     * and onStop find it already set.
     */
    public ProgressDialog mProgress;

    @OnClick(R.id.action_bar_button_back)
    public void back() {
        this.finish();
    }

    /**
     * Each of the four show methods makes exactly one panel VISIBLE and the other three GONE, so a
     * new panel must be handled in all four.
     */
    @OnClick(R.id.btn_hos_info)
    public void showHosInfo() {
        ll_hos_info.setVisibility(View.VISIBLE);
        ll_hos_office_address.setVisibility(View.GONE);
        ll_hos_traffic.setVisibility(View.GONE);
        ll_hos_contact.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_hos_office_address)
        public void showHosOfficeAddress() {
        ll_hos_info.setVisibility(View.GONE);
        ll_hos_office_address.setVisibility(View.VISIBLE);
        ll_hos_traffic.setVisibility(View.GONE);
        ll_hos_contact.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_hos_traffic)
    public void showHosTraffic(){
        ll_hos_info.setVisibility(View.GONE);
        ll_hos_office_address.setVisibility(View.GONE);
        ll_hos_traffic.setVisibility(View.VISIBLE);
        ll_hos_contact.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_hos_contact)
    public void showHosContact(){
        ll_hos_info.setVisibility(View.GONE);
        ll_hos_office_address.setVisibility(View.GONE);
        ll_hos_traffic.setVisibility(View.GONE);
        ll_hos_contact.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rl_hos_address)
    public void showHosLocationInMap() {
        // No extras are attached, so HosMapActivity receives nothing about this hospital through
        // this intent.
        Intent i = new Intent(this, HosMapActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.rl_to_call)
    public void call() {
        // Nothing to dial until the hospital's information has arrived.
        if (mPhone == null) return;
        Intent i = new Intent();
        i.setAction(Intent.ACTION_DIAL);
        // For example, a phone of 12345 gives the URI tel:12345. ACTION_DIAL opens the dialer with
        // the number filled in but does not place the call.
        i.setData(Uri.parse("tel:" + mPhone));
        startActivity(i);
    }

    @OnClick(R.id.rl_to_browser)
    public void browser() {
        // Nothing to open until the hospital's information has arrived.
        if (mUrl == null) return;
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        // mUrl is used exactly as the server sent it, and the ACTION_VIEW intent is resolved from
        // the URI it parses to.
        i.setData(Uri.parse(mUrl));
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Must follow setContentView, since injection looks the ids up in the layout just set.
        ButterKnife.inject(this);

        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("医院介绍");

        mObservableScrollView.setCallbacks(this);
        // The listener is never removed, so onScrollChanged reruns after every layout pass. This
        // places the tab row before the first scroll and again whenever the placeholder's top
        // moves.
        mObservableScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScrollChanged(mObservableScrollView.getScrollY());
            }
        });

        // The dialog goes up before the request is queued, so either response path can cancel it.
        showProgress();
        makeRequest();
    }

    private void makeRequest() {
        String url = "http://service.example/api/v1";
        final Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("kind", "hos");
        builder.appendQueryParameter("method", "getHosInfo");
        // For example, with a stored HOS_ID of 5 the query ends in
        // kind=hos&method=getHosInfo&hos_id=5.
        builder.appendQueryParameter("hos_id", String.valueOf(PreferencesUtils.getInt(getApplicationContext(), "HOS_ID", 199)));

        Log.e("HospitalInfoActivity", builder.toString());

        requestHosInfo = new GsonRequest<HospitalInfo>(Request.Method.GET,
                builder.toString(), HospitalInfo.class, null,
                new Response.Listener<HospitalInfo>() {
                    @Override
                    public void onResponse(HospitalInfo response) {
                        // Any exception while reading the response, such as a null getData(), is
                        // caught and shown as a toast instead of crashing. Views set before the
                        // failure keep their new values.
                        try {
                            // Assigned before anything below can throw, so the shared static holds
                            // the response even when a later field fails.
                            Constants.hospitalInfo = response;
                            // The image loads asynchronously into hosImg, showing
                            // R.drawable.banner while loading and again if loading fails.
                            RequestManager.getImageLoader().get(response.getData().getHosImg(),
                                    ImageLoader.getImageListener(hosImg, R.drawable.banner, R.drawable.banner));
                            tv_hos_info.setText(response.getData().getHosIntro());
                            stickyList.setAdapter(new HosBuildingFloorAdapter(TestActivity.this));

                            String province = response.getData().getHosProvince();
                            String city = response.getData().getHosCity();
                            String area = response.getData().getHosArea();
                            String address = response.getData().getHosAddr();
                            // The parts are joined with no separator, in province, city, area and
                            // street order.
                            tv_hos_address.setText(province + city + area + address);
                            tv_address_bus.setText(response.getData().getHosBus());
                            tv_address_subway.setText(response.getData().getHosMetro());

                            mPhone = response.getData().getHosTel();
                            mUrl = response.getData().getHosSite();
                            // %1$s inserts mPhone after the fixed prefix text.
                            tv_hos_phone.setText(String.format("预约电话：%1$s", mPhone));
                            tv_hos_website.setText(mUrl);
                            // Adds underline to the paint's flags, keeping anti-aliasing and the rest.
                            tv_hos_website.getPaint().setFlags(tv_hos_website.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("JSON parse error");
                        }
                        // Placed outside the try, so the dialog closes whether or not reading the
                        // response failed.
                        stopProgress();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NetworkError) {

                } else if (error instanceof ServerError) {

                } else if (error instanceof AuthFailureError) {

                } else if (error instanceof ParseError) {

                } else if (error instanceof NoConnectionError) {

                } else if (error instanceof TimeoutError) {

                }
                // Whatever its type, every error ends with the dialog closed and the error's
                // message shown as a toast.
                stopProgress();
                showToast(error.getMessage());
            }
        });
        // The activity is passed with the request, and it is the same object that onDestroy later
        // gives to cancelAll.
        RequestManager.addRequest(requestHosInfo, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the dialog if the activity stops while the request is still pending.
        if (mProgress != null) mProgress.dismiss();
    }

    @Override
    protected void onDestroy() {
        // An answer that comes after the screen is gone is dropped.
        RequestManager.cancelAll(this);
        super.onDestroy();
    }

    protected void showProgress() {
        mProgress = ProgressDialog.show(this, "", "Loading...");
    }

    protected void stopProgress() {
        // Relies on showProgress having run first, since mProgress is used without a null check.
        mProgress.cancel();
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onScrollChanged(int scrollY) {
        // With the placeholder's top at 400 px, scrollY 150 gives 400, so the tabs rest at the
        // placeholder. scrollY 600 gives 600, so the tabs move down with the scroll and keep the
        // same place on screen.
        tabs.setTranslationY(Math.max(mPlaceholderView.getTop(), scrollY));
    }

    /*************** 实现 ObservableScrollView 回调，未实现 ***************/
    @Override
    public void onDownMotionEvent() {
    }

    /**
     * Required by the Callbacks interface. Left empty, so touch events change nothing here.
     */
    @Override
    public void onUpOrCancelMotionEvent() {
    }

}
