/*
 * Broadcast receiver for JPush custom messages that acts only on ACTION_MESSAGE_RECEIVED. It first
 * forwards the message and its extras to MainActivity's action through the in-process
 * LocalBroadcastManager. Then, if the extras are JSON with a "type" field, it posts a ClickEvent
 * of that type carrying the message on EventBus.
 */
package com.lorrevex.drivers.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.lorrevex.drivers.MainActivity;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.jpush.util.ExampleUtil;
import com.lorrevex.drivers.jpush.util.LocalBroadcastManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送自定义消息：转给主页，并发出 extras 的 type 所指的事件（消息内容为事件数据）
 */
public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        // The local broadcast goes out before the extras are parsed, so MainActivity receives
        // every message, including ones whose type is unknown.
        Intent msgIntent = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION);
        msgIntent.putExtra(MainActivity.KEY_MESSAGE, message);
        msgIntent.putExtra(MainActivity.KEY_EXTRAS, extras);
        LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        try {
            if (!ExampleUtil.isEmpty(extras)) {
                // getString throws JSONException when the extras are not JSON or have no "type".
                // valueOf throws IllegalArgumentException when the type does not exactly match a
                // ClickEvent.Type constant name, including its case. Both exceptions end in the
                // catch below, which only logs, so in either case no event is posted.
                String type = new JSONObject(extras).getString("type");
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.valueOf(type), null, message));
            }
        } catch (Exception e) {
            LogUtils.e("推送类型无法识别：" + extras);
        }
    }
}
