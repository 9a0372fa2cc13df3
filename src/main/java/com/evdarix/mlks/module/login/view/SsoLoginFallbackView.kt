/*
 * Vertical, centred view holding a progress bar, an icon, a title, a message and a cancel button
 * in that order. It shows either the progress bar alone or the icon with title and message, and it
 * starts in the loading state.
 */
package com.evdarix.mlks.module.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** What the SSO screens show while the browser is away: a loading state, or a message. */
class SsoLoginFallbackView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val progressBar = ProgressBar(context)
    private val iconView = ImageView(context)
    private val titleView = TextView(context).apply { textSize = 20f }
    private val messageView = TextView(context)
    private val cancelButton = Button(context).apply { setText(android.R.string.cancel) }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        listOf(progressBar, iconView, titleView, messageView, cancelButton).forEach { addView(it) }
        showLoading()
    }

    fun showLoading() = showOnly(progressBar)

    fun showMessage(@DrawableRes icon: Int, @StringRes title: Int, @StringRes message: Int) {
        iconView.setImageResource(icon)
        titleView.setText(title)
        messageView.setText(message)
        showOnly(iconView, titleView, messageView)
    }

    /**
     * showOnly hides every child it is not given, the cancel button included, so this must be
     * called again after showLoading or showMessage for the button to stay visible.
     */
    fun showCancelButton(onCancel: () -> Unit) {
        cancelButton.setOnClickListener { onCancel() }
        cancelButton.visibility = View.VISIBLE
    }

    private fun showOnly(vararg views: View) {
        for (i in 0 until childCount) {
            // The membership test compares with equals, which for View is identity, so only the
            // exact instances passed stay visible.
            getChildAt(i).visibility = if (getChildAt(i) in views) View.VISIBLE else View.GONE
        }
    }
}
