package com.dalrinex.m.wrapsody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    @Test
    public void launchRegistersNotificationChannelAndCrashLogger() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Application);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = nm.getNotificationChannel(app.getString(R.string.default_notification_channel_id));
        assertEquals(app.getString(R.string.default_notification_channel_name), channel.getName().toString());
        assertEquals(app.getString(R.string.default_notification_channel_desc), channel.getDescription());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof Application.DefaultUncachedExceptionHandler);
    }
}
