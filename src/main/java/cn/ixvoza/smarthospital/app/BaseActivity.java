/*
 * Base for activities that send Volley requests. Subclasses hand requests to executeRequest,
 * attach errorListener() to them, and may show a progress dialog that the listener and onStop
 * close. The same activity object is passed to RequestManager when adding requests and when
 * cancelling them in onStop, which pairs each screen with its own pending work. JPush is told of
 * each resume and pause.
 */
package cn.ixvoza.smarthospital.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class BaseActivity extends Activity {
    protected Activity activity;
    public ProgressDialog mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showToast reads this field, so a toast only has a context once onCreate has run.
        activity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //统计
        JPushInterface.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // This runs on every stop, not only when the activity finishes, so requests still in
        // flight when the user switches away are cancelled too.
        RequestManager.cancelAll(this);
        if (mProgress != null)
            mProgress.dismiss();
    }

    protected void executeRequest(Request<?> mRequest) {
        RequestManager.addRequest(mRequest, this);
    }

    protected Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The first matching type picks the message. Only network and timeout failures get
                // the fixed friendly text; the rest show a type label plus Volley's message.
                if (error instanceof NetworkError) {
                    showToast("网络无法连接哦，等会儿再试试吧！");
                } else if (error instanceof ServerError) {
                    showToast("ServerError:" + error.getMessage());
                } else if (error instanceof AuthFailureError) {
                    showToast("AuthFailureError" + error.getMessage());
                } else if (error instanceof ParseError) {
                    showToast("ParseError" + error.getMessage());
                } else if (error instanceof NoConnectionError) {
                    showToast("NoConnectionError" + error.getMessage());
                } else if (error instanceof TimeoutError) {
                    showToast("服务器开小差啦，等会儿再试试吧！");
                } else {
                    showToast("other error:" + error.getMessage());
                }
                // stopProgress calls cancel on mProgress without checking it, hence the null check
                // here.
                if (mProgress != null)
                    stopProgress();
            }
        };
    }

    protected void showProgress() {
        // Each call builds a new dialog and overwrites the field, so stopProgress and onStop only
        // close the latest one.
        mProgress = ProgressDialog.show(this, "", "Loading...");
    }

    protected void stopProgress() {
        mProgress.cancel();
    }

    protected void showToast(String toastMsg){
        Toast.makeText(activity, toastMsg, Toast.LENGTH_SHORT).show();
    }
}
