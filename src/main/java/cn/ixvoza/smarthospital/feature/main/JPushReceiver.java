/*
 * Listens for JPush broadcasts and acts only on custom messages. It re-sends their text, extras
 * and content type as a local broadcast under a fixed action; any other JPush action is ignored.
 */
package cn.ixvoza.smarthospital.feature.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

/**
 * 接收JPush的自定义消息，转发给MainActivity的MessageReceiver
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // The listening receiver must register for this exact action string, or the forwarded
            // message is never delivered.
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
            msgIntent.putExtra("extras", intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            msgIntent.putExtra("content_type", intent.getStringExtra(JPushInterface.EXTRA_CONTENT_TYPE));
            // LocalBroadcastManager delivers only within this app's process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
