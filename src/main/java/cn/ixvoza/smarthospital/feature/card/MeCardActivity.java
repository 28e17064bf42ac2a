/*
 * Shows the user's medical cards and keeps the stored default card in step with the server.
 * onCreate wires the action bar, the add button and the list, then calls makeRequest. makeRequest
 * fetches the card list, refills mList, saves the default card's owner, id and number into
 * preferences and refreshes CardAdapter, which reads mList directly. Opening a card's detail
 * screen waits for its result, and any return from it triggers makeRequest again, so an unbound
 * card disappears from the list.
 */
package cn.ixvoza.smarthospital.feature.card;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.model.CardList;
import cn.ixvoza.smarthospital.utils.Constants;
import cn.ixvoza.smarthospital.utils.GsonRequest;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的就诊卡
 */
public class MeCardActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_bar_title;
    ListView mListView;
    /**
     * The one list that CardAdapter reads; makeRequest clears and refills it in place so the
     * adapter keeps the same reference.
     */
    private List<CardList.DataEntity> mList = new ArrayList<>();
    private CardAdapter mAdapter;
    GsonRequest<CardList> gsonRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_card);
        iv_back = (ImageView) findViewById(R.id.action_bar_button_back);
        tv_bar_title = (TextView) findViewById(R.id.action_bar_textview_title);
        mListView = (ListView) findViewById(R.id.me_card_listview);
        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("我的就诊卡");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.me_card_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a card passes toWhere so BindCardActivity knows this screen sent it; this
                // screen finishes, so it is rebuilt and reloaded when shown again.
                Intent intent = new Intent(activity, BindCardActivity.class);
                intent.putExtra("toWhere", "MeCardActivity");
                startActivity(intent);
                finish();
            }
        });
        mAdapter = new CardAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen gets the card id and default flag, and is started with request
                // code 1 so onActivityResult fires on return.
                Intent intent = new Intent(activity, CardDetailActivity.class);
                intent.putExtra("cardId", mList.get(position).getId());
                intent.putExtra("isDefault", mList.get(position).isIsDefault());
                startActivityForResult(intent, 1);
            }
        });
        makeRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A message under unbindSuccess is shown only when the detail screen sent one back.
        if (data != null && data.getStringExtra("unbindSuccess") != null) {
            showToast(data.getStringExtra("unbindSuccess"));
        }
        // The list is reloaded on every return, whatever the result code, so changes made on the
        // detail screen show up here.
        makeRequest();
    }

    private void makeRequest() {
        String url = "https://clinic.example/api/v1";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // The stored user token authenticates the call; kind and method select the card-list
        // operation.
        builder.appendQueryParameter("server_token", PreferencesUtils.getString(activity, "USER_TOKEN"));
        builder.appendQueryParameter("kind", "usr");
        builder.appendQueryParameter("method", "getCardList");
        gsonRequest = new GsonRequest<CardList>(Request.Method.GET, builder.toString(), CardList.class, null,
                new Response.Listener<CardList>() {
                    @Override
                    public void onResponse(CardList response) {
                        // The list is cleared before the code check, so a reply with any code
                        // other than 0000, or with no data, leaves an empty list.
                        mList.clear();
                        if ("0000".equals(response.getCode()) && response.getData() != null) {
                            mList.addAll(response.getData());
                            //默认卡以服务器为准，与绑卡时一样保存
                            for (CardList.DataEntity card : mList) {
                                // Each card flagged default overwrites the three preference
                                // values, so if several were flagged the last one in the list
                                // wins.
                                if (card.isIsDefault()) {
                                    PreferencesUtils.putString(activity, "CARD_OWNER_NAME", card.getOwnerName());
                                    PreferencesUtils.putInt(activity, "CARD_ID", card.getId());
                                    PreferencesUtils.putString(activity, "CARD_NO", card.getCardNo());
                                }
                            }
                        }
                        // Notifying is done on both outcomes so the list always matches mList.
                        mAdapter.notifyDataSetChanged();
                    }
                }, errorListener());
        // The request is handed to executeRequest, which queues it; the same path runs from
        // onCreate and onActivityResult.
        executeRequest(gsonRequest);
    }

    /**
     * Binds mList directly and looks up each text view by id on every call instead of keeping a
     * holder.
     */
    private class CardAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when offered; otherwise inflates the card row layout.
            View v = convertView != null ? convertView
                    : LayoutInflater.from(activity).inflate(R.layout.listview_item_me_card, parent, false);
            final CardList.DataEntity card = mList.get(position);
            ((TextView) v.findViewById(R.id.card_item_no)).setText(card.getCardNo());
            ((TextView) v.findViewById(R.id.card_item_owner)).setText(card.getOwnerName());
            ((TextView) v.findViewById(R.id.card_item_balance)).setText(String.format("%.2f", card.getBalance() / 100.0) + "元");
            // GONE removes the default marker and its space for cards that are not the default.
            v.findViewById(R.id.card_item_default).setVisibility(card.isIsDefault() ? View.VISIBLE : View.GONE);
            // The listener is replaced on every bind so a recycled row recharges the card now
            // shown, which the final card variable captures.
            v.findViewById(R.id.card_item_recharge).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, RechargeActivity.class);
                    intent.putExtra("cardId", card.getId());
                    intent.putExtra("ownerName", card.getOwnerName());
                    intent.putExtra("cardNo", card.getCardNo());
                    // payFrom is cleared before recharging, so whatever value an earlier payment
                    // flow left there does not carry over.
                    Constants.payFrom = null;
                    startActivity(intent);
                }
            });
            return v;
        }
    }
}
