package com.dalrinex.m.wrapsody

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log

import androidx.lifecycle.LifecycleObserver

import io.flutter.app.FlutterApplication

class Application : FlutterApplication(), LifecycleObserver {
    /**
     * Constructing this is enough to install it, because init registers it as the process-wide
     * default handler.
     */
    class DefaultUncachedExceptionHandler(private val context: Context) : Thread.UncaughtExceptionHandler {
        init {
            // 내 에러 핸들러로 기본값(팅겨내는거) 교체
            Thread.setDefaultUncaughtExceptionHandler(this)
        }

        /**
         * Only logs. The thread that threw still ends, but this handler does not stop the process.
         */
        override fun uncaughtException(t: Thread, ex: Throwable) {
            Log.e("UncachedException", ex.toString(), ex)
        }
    }

    private fun registerChannel() {
        // NotificationChannel exists only from API 26. On older versions no channel is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            val name = getString(R.string.default_notification_channel_name)
            val descriptionText = getString(R.string.default_notification_channel_desc)
            val importance = NotificationManager.IMPORTANCE_HIGH

            val channel = NotificationChannel(getString(R.string.default_notification_channel_id), name, importance)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.description = descriptionText
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Calling this again with the same id is allowed. It does not change the importance of
            // an existing channel.
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun onCreate() {
        super.onCreate()
        registerChannel()
        DefaultUncachedExceptionHandler(this)
    }
}
