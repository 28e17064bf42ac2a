/*
 * Fragment counterpart of the activity base class. Requests go through executeRequest keyed on
 * this fragment and are cancelled in onStop. errorListener() reports failures as toasts and closes
 * any progress dialog. Unlike the activity version, it never creates the dialog itself: mProgress
 * is public and has to be set by other code.
 */
package cn.ixvoza.smarthospital.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class BaseFragment extends Fragment {
    protected Activity activity;
    public ProgressDialog mProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once in onCreate. showToast uses this saved activity rather than calling
        // getActivity() again.
        activity = getActivity();
    }

    @Override
    public void onStop() {
        super.onStop();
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
                // Server, auth, parse and no-connection errors are silent here. Only network and
                // timeout failures get the fixed text, and any other error shows Volley's raw
                // message.
                if (error instanceof NetworkError) {
                    showToast("网络无法连接哦，等会儿再试试吧！");
                } else if (error instanceof ServerError) {
                    //no toast
                } else if (error instanceof AuthFailureError) {
                    //no toast
                } else if (error instanceof ParseError) {
                    //ignore
                } else if (error instanceof NoConnectionError) {
                    //no toast
                } else if (error instanceof TimeoutError) {
                    showToast("服务器开小差啦，等会儿再试试吧！");
                } else {
                    showToast(error.getMessage());
                }
                // This check runs for every error type, including the silent ones, so a dialog set
                // on mProgress is closed even when no toast is shown.
                if (mProgress != null)
                    stopProgress();
            }
        };
    }

    protected void stopProgress() {
        mProgress.cancel();
    }

    protected void showToast(String toastMsg){
        Toast.makeText(activity, toastMsg, Toast.LENGTH_SHORT).show();
    }
}
