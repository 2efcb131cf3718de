package ru.lanrofen.EyeCare;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fires hourly. When "start" is missing it defaults to 0, so the 23-hour check passes at once.
 */
public class VAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //long start that passed to this receiver when  
        //Alarm was set in VNotificationClient.notify   
        long start=intent.getLongExtra("start", 0);

        // Only post once more than 23 hours have passed since the alarm was set
        if(System.currentTimeMillis()-start>23*60*60*1000) {
            NotificationManager notificationManager =(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder = new Notification.Builder(context);
            // Set Icon
            builder.setSmallIcon(R.drawable.icon);
            builder.setContentTitle("EyeCare");
            builder.setContentText(intent.getStringExtra("message"));
            Intent notificationIntent=new Intent(context,VNotificationClient.class);
            // FLAG_CANCEL_CURRENT drops any earlier pending intent before making this one.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentIntent(contentIntent);
            // The fixed id 1 makes each post replace the previous notification. Tapping it opens
            // VNotificationClient.
            notificationManager.notify(1, builder.getNotification());
        }
    }
}
