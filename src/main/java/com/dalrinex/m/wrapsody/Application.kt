package com.dalrinex.m.wrapsody

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Looper
import android.util.Log

import androidx.lifecycle.LifecycleObserver

import io.flutter.app.FlutterApplication

class Application : FlutterApplication(), LifecycleObserver {
    /**
     * Constructing this is enough to install it, because init registers it as the process-wide
     * default handler.
     */
    class DefaultUncachedExceptionHandler(private val context: Context) : Thread.UncaughtExceptionHandler {
        private val previousHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

        init {
            // 내 에러 핸들러로 기본값(팅겨내는거) 교체
            Thread.setDefaultUncaughtExceptionHandler(this)
        }

        /**
         * Only logs for other threads: the thread that threw ends, but the process goes on. The main
         * thread can't go on after an uncaught error, so its error goes to the previously installed
         * default handler, or ends the process if there was none.
         */
        override fun uncaughtException(t: Thread, ex: Throwable) {
            Log.e("UncachedException", ex.toString(), ex)
            if (t != Looper.getMainLooper().thread) {
                return
            }
            if (previousHandler != null) {
                previousHandler.uncaughtException(t, ex)
            } else {
                android.os.Process.killProcess(android.os.Process.myPid())
                System.exit(10)
            }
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
