/*
 * Acts as a pass-through launcher that starts MainActivity without animation and closes itself on
 * resume. It carries a notification payload and id across only when it was started with the
 * SELECT_NOTIFICATION action.
 */
package com.dalrinex.m.wrapsody

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class StartActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var payload: String? = null
        var notificationId: Int? = null
        if ((intent.action == "SELECT_NOTIFICATION") && intent.extras != null) {
            val bundle = intent.extras
            if (bundle!!.getString("payload") != null) {
                payload = bundle.getString("payload").toString()
            }
            // getInt gives 0 when the key is absent, so the payload alone decides whether the
            // extras are forwarded.
            notificationId = bundle.getInt("notificationId")
        }

        val newIntent = Intent(applicationContext, MainActivity::class.java)

        newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        if (payload != null && notificationId != null) {
            newIntent.putExtra("payload", payload)
            newIntent.putExtra("notificationId", notificationId)
            newIntent.action = "SELECT_NOTIFICATION"
        }
        startActivity(newIntent)
    }

    override fun onResume() {
        super.onResume()

        // Finishing here removes this activity once MainActivity has been started.
        finish()
    }
}
