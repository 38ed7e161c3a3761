package com.mitaza.runpay.ui.im;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;

import androidx.annotation.Nullable;

import com.mitaza.runpay.R;
import com.mitaza.runpay.utils.general.DelayUtils;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;

import java.util.List;

/**
 *  IM消息接收服务
 *
 */
public class ImListenerService extends Service {

    /**
     * This is only the channel's display name. The channel id is the package name.
     */
    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
    /**
     * Used both as the notification id and as the PendingIntent request code. A later notification
     * therefore replaces the one already shown.
     */
    private int notificationId = 2001;
    private NotificationManager notificationManager = null;
    boolean isCreateChannel = false;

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
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adds a new message listener on every start command. None is removed in this class.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                // The broadcast and unread check run through DelayUtils with 1500 ms. The unread
                // count is read inside that callback, not when the message arrives.
                DelayUtils.interval(1500L).subscribe(aLong -> {
                    Intent intent = new Intent();
                    intent.setAction("message");
                    sendBroadcast(intent);
                    long imCount = InitImUtils.getImMessageCount();
                    // Vibrate and notify only while unread messages exist. The count is 0 when not
                    // logged in.
                    if (imCount > 0) {
                        vibrate();
                        // Notification or profile-sync failures are caught and logged so they stay
                        // inside this callback.
                        try {
                            // A null nickname becomes "***" so the text never reads "null".
                            buildNotification(msg.getNickName() == null ? "***" : msg.getNickName(), msg.getUserID());
                            InitImUtils.upDateTIMFriends(msg.getUserID());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                super.onRecvC2CReadReceipt(receiptList);
            }

            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
            }
        });
        // START_STICKY lets the system restart the service after it is killed. onStartCommand may
        // then run with a null intent, which is not read here.
        return START_STICKY;
    }

    /**
     * Vibrates for 300 ms, which needs the VIBRATE permission.
     */
    public void vibrate() {
        Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(300);
    }

    @SuppressLint("NewApi")
    private Notification buildNotification(String nick, String userId) {
        Notification.Builder builder = null;
        Notification notification = null;
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Notification channels exist only from API 26. Older builders take no channel id.
        if (Build.VERSION.SDK_INT >= 26) {
            //Android 8.0（API 26）及以上需要通知渠道
            String channelId = getPackageName();
            // The flag lives on this service instance, so the channel is created at most once per
            // instance.
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);//开启通知指示灯
                notificationChannel.setLightColor(Color.BLUE);//指示灯颜色
                notificationChannel.setShowBadge(true); //是否在久按桌面图标时显示此渠道的通知
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        Intent resultIntent = new Intent(this, ChatActivity.class);
        resultIntent.putExtra("userName", nick);
        resultIntent.putExtra("conversationId", userId);
        // Type 1 matches what the chat() helpers pass to ChatActivity.
        resultIntent.putExtra("type", 1);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, notificationId, resultIntent, PendingIntent.FLAG_ONE_SHOT);
        builder.setContentIntent(resultPendingIntent);
        builder.setSmallIcon(R.mipmap.icon_app_logo)
                .setContentTitle("跑付")
                .setContentText("来自《" + nick + "》的消息，赶紧回复一下呗！")
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        notification = builder.build();
        notificationManager.notify(notificationId, notification);
        return notification;
    }
}
