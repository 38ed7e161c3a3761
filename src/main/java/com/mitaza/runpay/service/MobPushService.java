/*
 * Connects the app to MobPush each time the service receives a start command. In the main process
 * it fetches the push registration ID and posts it to the backend. It also registers one receiver
 * that turns pass-through messages into local notifications with a random ID and opens
 * MessageActivity when a notification is tapped. START_STICKY asks the system to restart the
 * service after it is killed, and onDestroy removes the receiver so it stops getting callbacks.
 */
package com.mitaza.runpay.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.message.MessageActivity;
import com.mitaza.runpay.utils.general.DelayUtils;
import com.mitaza.runpay.utils.general.PhoneUtils;
import com.mitaza.runpay.utils.general.RandomTool;
import com.mitaza.runpay.utils.rx.RxManage;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushLocalNotification;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;

/**
 * 初始化mob推送
 */
public class MobPushService extends Service {
    public NetworkDP mNetWorkDP;
    protected RxManage mRxManage;
    /**
     * Held so the same receiver can be removed in onDestroy and so repeated start commands
     * register it only once.
     */
    private MobPushReceiver mPushReceiver;

    public MobPushService() {
        this.mNetWorkDP = NetworkDP.newInstance();
        this.mRxManage = RxManage.newInstance();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mobInit();
        return START_STICKY;
    }

    private void mobInit() {
        //获取当前进程名
        String processName = PhoneUtils.getProcessName(MobPushService.this);
        // The work runs only when the current process name equals the package name, meaning the
        // main process; in any other process that starts this service, mobInit does nothing.
        if (getPackageName().equals(processName)) {
            MobPush.getRegistrationId(new MobPushCallback<String>() {
                @Override
                public void onCallback(String rid) {
                    //在这里拿到RegistrationId
                    Log.e("MobPush注册ID=", String.valueOf(rid));
                    // The ID arrives asynchronously, and an empty or null ID is not sent. The
                    // upload result and errors are ignored, and every start command posts the ID
                    // again.
                    if (TextUtils.isEmpty(rid)) {
                        return;
                    }
                    mNetWorkDP.post("https://api2.vendor.example/api/v2/user/1/appMessage/", "registerMobUser", ParamValue.getRegisterId(rid)).subscribe(
                            apiData -> {
                            }, t -> {
                            }
                    );
                }
            });

            /** 建立消息接收 */
            if (mPushReceiver == null) {
            // Because of the null check, a later start command on the same instance keeps the
            // existing receiver instead of adding another.
            mPushReceiver = new MobPushReceiver() {
                //透传消息
                @Override
                public void onCustomMessageReceive(Context context, MobPushCustomMessage message) {
                    //创建一个通知内容对象
                    MobPushLocalNotification notification = new MobPushLocalNotification();
                    //设置通知内容
                    notification.setContent(message.getContent());
                    //设置通知ID
                    notification.setNotificationId(RandomTool.getRandom(1000));
                    //发送通知
                    MobPush.addLocalNotification(notification);
                    Log.e("推送", "渗透消息---->$mobPushCustomMessage" + message.toString());
                }

                //通知消息
                @Override
                public void onNotifyMessageReceive(Context context, MobPushNotifyMessage message) {
                    Log.e("接收到的通知===", message.toString());
                }

                //打开通知的广播
                @Override
                public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {
                    Log.e("打开时接收到的通知===", message.toString());
                    message.getExtrasMap().get("type");
                    // Each emission of DelayUtils.interval(1500L) starts a new thread that opens
                    // MessageActivity. FLAG_ACTIVITY_NEW_TASK is needed because the receiver's
                    // context need not be an Activity, and a failed launch is only printed.
                    DelayUtils.interval(1500L).subscribe(
                            aLong ->
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //打开通知跳转消息页面
                                            try {
                                                Intent intent = new Intent(context, MessageActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                context.startActivity(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start()
                    );
                }

                // Alias and tag results are not used; these overrides only complete the
                // MobPushReceiver implementation.
                @Override
                public void onAliasCallback(Context context, String s, int i, int i1) {

                }

                @Override
                public void onTagsCallback(Context context, String[] strings, int i, int i1) {

                }
            };
            MobPush.addPushReceiver(mPushReceiver);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after removal lets a later mobInit on this instance register a
        // receiver again.
        if (mPushReceiver != null) {
            MobPush.removePushReceiver(mPushReceiver);
            mPushReceiver = null;
        }

    }
}
