// Stand-in for the WeChat SDK's WXAPIFactory: WeChat's sign-in and billing can't be had, so the API answers as an installed WeChat would: sign-in succeeds with a fresh auth code, a payment is cancelled unless a test calls setPayAnswersPaid(true).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

public class WXAPIFactory {
    private static boolean payAnswersPaid;

    /** For tests only: whether WeChat answers a pay request as paid (errCode 0) instead of cancelled (-2). */
    public static void setPayAnswersPaid(boolean paid) {
        payAnswersPaid = paid;
    }

    /**
     * The appId is ignored here, as is checkSignature below; the real factory creates an API bound
     * to that app id.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    private static class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true here; the WeChat SDK's call checks whether WeChat is actually installed
            // on the phone.
            return true;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        /** WeChat answers by starting the app's wxapi entry activity with its answer in the intent. */
        @Override
        public boolean sendReq(BaseReq req) {
            Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("_wxapi_command_type", req.getType())
                    .putExtra("_wxapi_transaction", req.transaction);
            if (req instanceof SendAuth.Req) {
                intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                        .putExtra("_wxapi_errcode", 0)
                        .putExtra("_wxapi_sendauth_code", UUID.randomUUID().toString().replace("-", ""))
                        .putExtra("_wxapi_sendauth_state", ((SendAuth.Req) req).state);
            } else if (req instanceof PayReq) {
                intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra("_wxapi_errcode", payAnswersPaid ? 0 : -2);
            } else {
                // Here any other request returns false and starts nothing; the real SDK also
                // passes other request kinds, such as message sharing, on to WeChat.
                return false;
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            BaseResp resp;
            switch (intent.getIntExtra("_wxapi_command_type", 0)) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("_wxapi_sendauth_code");
                    auth.state = intent.getStringExtra("_wxapi_sendauth_state");
                    resp = auth;
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    resp = new PayResp();
                    break;
                default:
                    return false;
            }
            resp.errCode = intent.getIntExtra("_wxapi_errcode", 0);
            resp.transaction = intent.getStringExtra("_wxapi_transaction");
            handler.onResp(resp);
            return true;
        }
    }
}
