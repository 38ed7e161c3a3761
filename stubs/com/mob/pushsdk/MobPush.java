/* Stand-in for MobPush (not served here). No push server is reached: the registration id is made
 * once per install and kept in the app's preferences, receivers are kept, and local notifications
 * are shown through Android's NotificationManager; tapping one tells the receivers
 * (onNotifyMessageOpenedReceive). */
package com.mob.pushsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class MobPush {
    private static final String CHANNEL_ID = "mobpush";
    private static final String EXTRA_CONTENT = "mobpush_content";
    private static final List<MobPushReceiver> receivers = new ArrayList<>();
    private static BroadcastReceiver openReceiver;

    private MobPush() {
    }

    public static void getRegistrationId(MobPushCallback<String> callback) {
        Context context = context();
        SharedPreferences sp = context.getSharedPreferences("mobpush", Context.MODE_PRIVATE);
        String rid = sp.getString("rid", null);
        if (rid == null) {
            rid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("rid", rid).apply();
        }
        String id = rid;
        new Handler(Looper.getMainLooper()).post(() -> callback.onCallback(id));
    }

    public static synchronized void addPushReceiver(MobPushReceiver receiver) {
        receivers.add(receiver);
    }

    public static synchronized void removePushReceiver(MobPushReceiver receiver) {
        receivers.remove(receiver);
    }

    public static boolean addLocalNotification(MobPushLocalNotification local) {
        Context context = context();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        String action = openAction(context);
        registerOpenReceiver(context, action);
        Intent open = new Intent(action).setPackage(context.getPackageName()).putExtra(EXTRA_CONTENT, local.getContent());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        int icon = context.getApplicationInfo().icon;
        builder.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(local.getContent())
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(PendingIntent.getBroadcast(context, local.getNotificationId(), open, flags));
        manager.notify(local.getNotificationId(), builder.build());
        return true;
    }

    private static synchronized void registerOpenReceiver(Context context, String action) {
        if (openReceiver != null) {
            return;
        }
        openReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                MobPushNotifyMessage message = new MobPushNotifyMessage(intent.getStringExtra(EXTRA_CONTENT), new HashMap<>());
                List<MobPushReceiver> copy;
                synchronized (MobPush.class) {
                    copy = new ArrayList<>(receivers);
                }
                for (MobPushReceiver r : copy) {
                    r.onNotifyMessageOpenedReceive(c, message);
                }
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(openReceiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(openReceiver, new IntentFilter(action));
        }
    }

    private static String openAction(Context context) {
        return context.getPackageName() + ".mobpush.OPEN";
    }

    /** The SDK is set up without a Context by the app, so it takes the running Application's. */
    private static Context context() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("MobPush needs a running application", e);
        }
    }
}
