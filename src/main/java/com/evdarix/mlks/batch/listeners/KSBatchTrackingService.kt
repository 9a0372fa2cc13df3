/*
 * Connects the app's tracking hooks to the Batch SDK: it configures push display and lifecycle
 * tracking at init, sends download and read events, and keeps the Batch user identifier in step
 * with login, logout and analytics consent. Each KSEvent passes through a single Batch user editor
 * that is saved once at the end of onTrackEvent, so the login and logout hooks only edit it.
 * Consent changes rebuild the Batch Config and then set or clear the identifier through an editor
 * that is created and saved internally.
 */
package com.evdarix.mlks.batch.listeners

import android.app.Activity
import android.app.Application
import android.content.Intent

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.batch.android.Batch
import com.batch.android.BatchActivityLifecycleHelper
import com.batch.android.BatchEventData
import com.batch.android.BatchUserDataEditor
import com.batch.android.Config
import com.evdarix.lib.mlkc.dependencies.managers.tracking.KCTrackingService
import com.evdarix.lib.mlkc.model.KCIssueRelease
import com.evdarix.lib.mlkc.model.KCMember
import com.evdarix.lib.mlkc.model.consents.ConsentsType
import com.evdarix.lib.mlkc.utilities.logger.Log
import com.evdarix.lib.mlkc.utilities.model.KCAttributes
import com.evdarix.mlks.config.KSConfiguration
import com.evdarix.mlks.core.events.KSEvent

open class KSBatchTrackingService(val configuration: KSConfiguration,
                                  @DrawableRes val pushIconResId: Int? = null,
                                  @ColorRes val notificationColorResId: Int? = null) : KCTrackingService() {

    override fun init(application: Application) {
        super.init(application)
        //Setup Batch SDK
        val batchConfig = Config(configuration.batchApiKey())
        // With manual display on, Batch leaves it to the app to show push notifications while the
        // app is in the foreground.
        Batch.setConfig(batchConfig)
        //Set Batch to display Foreground notification manually
        Batch.Push.setManualDisplay(true)
        //Set Batch Notification icon
        pushIconResId?.let { Batch.Push.setSmallIconResourceId(it) }
        notificationColorResId?.let {
            Batch.Push.setNotificationsColor(ContextCompat.getColor(application, it))
        }
        //Register Batch ActivityLifecycleHelper to detect last top activity
        application.registerActivityLifecycleCallbacks(BatchActivityLifecycleHelper())
    }

    /**
     * Only analytics consent affects Batch here; every other consent type goes only to the
     * superclass.
     */
    override fun onConsentsChanged(consentType: ConsentsType, newState: Boolean) {
        super.onConsentsChanged(consentType, newState)
        if (consentType == ConsentsType.ANALYTICS) {
            onAnalyticsConsentsChanged(newState)
        }
    }

    override fun onNewIntent(activity: Activity, intent: Intent) {
        Batch.onNewIntent(activity, intent)
    }

    /**
     * Objects that are not KSEvent are ignored. For a KSEvent, the editor is saved even when the
     * event matches no branch.
     */
    override fun onTrackEvent(event: Any) {
        if (event is KSEvent) {
            val editor = Batch.User.editor()

            when (event.event) {
                KSEvent.Event.CORE_FINISH_LOGIN -> {
                    trackLoginEvent(event, editor)
                }
                KSEvent.Event.CORE_FINISH_LOGOUT -> {
                    trackLogoutEvent(event, editor)
                }
                KSEvent.Event.CORE_FINISH_DOWNLOAD -> {
                    // The event must carry a KCIssueRelease under "release"; a missing or
                    // differently typed value makes this cast throw.
                    val release = event.infos["release"] as KCIssueRelease
                    trackEvent("download", KCAttributes(release))
                }
                KSEvent.Event.CORE_PRESENT_READER -> {
                    val release = event.infos["release"] as KCIssueRelease
                    trackEvent("read", KCAttributes(release))

                }
                else -> {
                }
            }

            // This single save persists the identifier changes made by trackLoginEvent and
            // trackLogoutEvent, which never save the editor themselves.
            editor.save()
        }
    }

    open fun trackLoginEvent(event: KSEvent, batchUserDataEditor: BatchUserDataEditor) {
        batchUserDataEditor.apply {
            // The passed editor is reused, so updateUserInformation skips its own save. The
            // identifier is set only if Batch may currently use advanced device information.
            updateUserInformation(Batch.shouldUseAdvancedDeviceInformation(), this)
        }
    }

    open fun trackLogoutEvent(event: KSEvent, batchUserDataEditor: BatchUserDataEditor) {
        batchUserDataEditor.apply {
            setIdentifier(null)
        }
    }

    /**
     * The title becomes the Batch event label, and every attribute, the title included, is copied
     * into the event data. An event without a title is dropped.
     */
    fun trackEvent(eventName: String, attributes: KCAttributes) {
        val label = attributes.value.get("title") as String? ?: return //Return if no title

        //Add KCAttributes values to the BatchEvent
        val batchEventData = BatchEventData()
        attributes.toMap().forEach { entry ->
            batchEventData.put(entry.key, entry.value)
        }
        Batch.User.trackEvent(eventName, label, batchEventData)
    }

    /**
     * Each call builds a fresh Config from the API key, so both flags follow newState together.
     * For example, false turns off both the advertising ID and advanced device information, and
     * then clears the identifier.
     */
    fun onAnalyticsConsentsChanged(newState: Boolean) {
        Log.d(TAG, "manageAnalyticsConsents: state: $newState")

        //Notify Batch SDK about consent (Advertising ID + advanced device information)
        val config = Config(configuration.batchApiKey())
        config.setCanUseAdvertisingID(newState)
        config.setCanUseAdvancedDeviceInformation(newState)
        Batch.setConfig(config)

        updateUserInformation(newState)
    }

    /**
     * With consent, the identifier is the main member's mid, or null when nobody is signed in.
     * Without consent, it is always null.
     */
    open fun updateUserInformation(withConsent: Boolean, batchUserDataEditor: BatchUserDataEditor? = null) {
        // Use user provided data editor or create a new
        val userDataEditor = batchUserDataEditor ?: Batch.User.editor()

        if (withConsent) {
            //Track user ID
            userDataEditor.setIdentifier(getUserId())
        } else {
            //Remove user ID
            userDataEditor.setIdentifier(null)
        }

        // Save editor locally only if he was internally created here
        batchUserDataEditor ?: userDataEditor.save()
    }

    /**
     * Open so subclasses can supply another identifier; it returns null when no authenticated
     * member exists.
     */
    open fun getUserId(): String? {
        return KCMember.getMainAuthenticatedMember()?.mid
    }

    companion object {
        val TAG = KSBatchTrackingService::class.java.simpleName
    }

}
