package ru.lanrofen.EyeCare;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.qtproject.qt5.android.bindings.QtActivity;

public class VNotificationClient extends QtActivity {

    /**
     * Set by the constructor. notify needs onCreate to have run first, or m_alarmManager is still
     * null.
     */
    private static VNotificationClient m_instance;
    private AlarmManager m_alarmManager;

    // Constructor
    public VNotificationClient(){ m_instance = this; }

    // On Create Override
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Call Super Implementation
        super.onCreate(savedInstanceState);

        m_alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
    }

    public static void notify(String message) {
        // Schedule an hourly broadcast to VAlarmReceiver carrying the message and start time
        Intent alarmIntent = new Intent(m_instance, VAlarmReceiver.class);
        alarmIntent.putExtra("message", message);
        alarmIntent.putExtra("start", System.currentTimeMillis());
        PendingIntent pendingIntent=PendingIntent.getBroadcast(m_instance, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The alarm fires now, then every hour. Reusing request code 0 replaces any earlier alarm
        // and resets "start".
        m_instance.m_alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_HOUR, pendingIntent);
    }

}
