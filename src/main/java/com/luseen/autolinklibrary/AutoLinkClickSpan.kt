/*
 * Handles a tap on one auto-detected link in an AutoLinkTextView. It logs the tapped text as an
 * analytics event, marks the hosting view as link-pressed, and posts a runnable for 100 ms later.
 * It then routes by link mode to an in-app search, an in-app profile, or an external view, dial or
 * email intent. It acts only when the text view has a click listener, and that listener must be a
 * ViewActivityHolder, which supplies both the view and the activity used for navigation.
 */
package com.luseen.autolinklibrary

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import app.ui.pager.LinkResetRunnable
import app.ui.pager.ViewActivityHolder
import com.google.firebase.analytics.FirebaseAnalytics

class AutoLinkClickSpan(val autoLinkTextView: AutoLinkTextView, start: Int, end: Int, flag: Boolean, val autoLinkItem: AutoLinkItem): TouchableSpan(start, end, flag) {

    override fun onClick(widget: View) {
        val clickCallback = autoLinkTextView.autoLinkOnClickListener
        // Without a listener the tap is ignored entirely, including the analytics event.
        if (clickCallback != null) {
            val mode = autoLinkItem.autoLinkMode
            val linkInfoText = autoLinkItem.matchedText
            val holder = clickCallback as ViewActivityHolder
            val context = holder.view.context!!
            // Analytics failures are caught and logged, so they cannot stop the navigation below.
            try {
                val bundle = Bundle()
                // If the secure setting returns null, a fixed placeholder is logged instead.
                bundle.putString("androidId", Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "androidId")
                bundle.putString("hashtag", linkInfoText)
                FirebaseAnalytics.getInstance(context).logEvent("click_hashtag", bundle)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            holder.view.linkPressed = true
            // The Handler is bound to the current thread's looper; a LinkResetRunnable holding the
            // same holder runs 100 ms later.
            val handler = Handler()
            val delayedHandler = LinkResetRunnable(holder)
            handler.postDelayed(delayedHandler, 100)
            when {
                // Modes are compared by enum name, and a null mode throws here. Every '#' is
                // removed and whitespace is trimmed, so "#Travel " searches for "Travel".
                mode!!.name == AutoLinkMode.MODE_HASHTAG.name -> {
                    holder.activity.showFragment(app.ui.search.SearchPostFragment.newInstance(linkInfoText!!.replace("#", "").trim()))
                    return
                }
                mode.name == AutoLinkMode.MODE_MENTION.name -> {
                    // Every '@' is stripped, so "@name" opens the profile for "name".
                    holder.activity.showFragment(app.ui.preview.PreviewProfileFragment.newInstance(linkInfoText!!.replace("@", "").trim()))
                    return
                }
                mode.name == AutoLinkMode.MODE_URL.name -> {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse(linkInfoText)
                    holder.activity.startActivity(intent)
                    return
                }
                mode.name == AutoLinkMode.MODE_PHONE.name -> {
                    // The number is handed to the dialer, which shows it without placing the call.
                    holder.activity.startActivity(Intent("android.intent.action.DIAL", Uri.fromParts("tel", linkInfoText, null)))
                    return
                }
                mode.name == AutoLinkMode.MODE_EMAIL.name -> {
                    // A mailto URI with SENDTO limits handlers to email apps; subject and body
                    // start empty.
                    val email = Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", linkInfoText, null))
                    email.putExtra("android.intent.extra.SUBJECT", "")
                    email.putExtra("android.intent.extra.TEXT", "")
                    holder.activity.startActivity(email)
                    return
                }
            }
        }
    }
}
