/*
 * When the alarm set by RemindService fires, this marks the feedback popup as due and announces it
 * on the EventBus, then starts RemindService so it schedules the next alarm.
 */
package com.lorrevex.drivers.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.service.RemindService;
import com.lorrevex.drivers.utils.SaveUtils;
import com.blankj.utilcode.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        LogUtils.e("收到提醒");
        SaveUtils.save("feedBackShow",true);
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.MAIN_FEEDBACK_POPUP,null,null));
        // Without this restart no further alarm is scheduled, so the reminder would fire only
        // once.
        Intent remindService = new Intent(context,RemindService.class);
        context.startService(remindService);

    }
}
