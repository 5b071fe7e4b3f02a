/*
 * Shows a splash screen with an animated progress image and a version label, then opens the server
 * list activity. createBinding inflates the layout and checks each expected view. Once the view
 * exists, onViewCreated starts the animation and sets the version text. When the fragment is
 * started, it initialises the ad SDK, subscribes to a messaging topic and opens
 * InstantBdixServerListActivity, in that order.
 */
package com.valtavex.roy.midelin.presenter.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings as ViewFinder
import base.BaseFragment
import callbacks.TaskCallback
import com.google.firebase.messaging.FirebaseMessaging
import com.valtavex.roy.midelin.R
import config.BuildConfig
import databinding.SplashBinding
import com.jalmerel.serverlistviewer.view.InstantBdixServerListActivity
import dagger.hilt.android.AndroidEntryPoint
import app.lazy.MultiLambda as ProviderLambda
import app.ads.AdLoader
import app.midelin.ui.AdNetworkInitListener

@AndroidEntryPoint(BaseFragment::class)
class SplashFragment : Hilt_SplashFragment<SplashBinding>() {
    companion object {
        @JvmField
        val defaultValue = 0
    }

    // Subscribes to the stable or beta FCM topic
    fun subscribeToFcmTopic() {
        // The topic is fixed at build time: stable builds use fcm_topic_name, and every other
        // build uses fcm_topic_name_beta.
        val topicName = when {
            BuildConfig.IS_STABLE_VERSION -> getString(R.string.fcm_topic_name)
            else -> getString(R.string.fcm_topic_name_beta)
        }
        // subscribeToTopic returns a Task without blocking, so the caller goes on before the
        // subscription completes, and only TaskCallback sees the outcome.
        FirebaseMessaging.getInstance().subscribeToTopic(topicName).addOnCompleteListener(TaskCallback(7))
    }

    fun launchServerListActivity() {
        // An explicit intent for the app's own server list screen.
        val intent = Intent(requireContext(), InstantBdixServerListActivity::class.java)
        // This fragment is neither finished nor removed here; the new activity opens on top of the
        // current one.
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val progressIndicator: View = binding.ivProgressIndicator
        // The lazy is read at once, so its provider runs right away, and the animation starts
        // before the version text is set.
        progressIndicator.startAnimation(lazy(ProviderLambda(7, progressIndicator)).value as Animation)

        // A fixed literal, not read from BuildConfig, so it has to be edited by hand when the
        // version changes.
        binding.tvVersion.text = "02.01.24"

        // launchWhenStarted suspends the block whenever the fragment falls below STARTED and
        // resumes it once the fragment is started again. The steps run in sequence, so the server
        // list opens only after initAds and subscribeToFcmTopic have returned.
        lifecycleScope.launchWhenStarted {
            // The ad SDK is initialised once; the listener keeps the application context.
            AdLoader.initAds(AdNetworkInitListener(requireContext().applicationContext))
            subscribeToFcmTopic()
            launchServerListActivity()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SplashBinding {
        val view = inflater.inflate(R.layout.activity_splash, container, false)
        // id tracks the view being looked up, so the exception names the first one missing; the
        // two guidelines and textView2 and textView7 are required but not kept in the binding.
        var id = R.id.guideline3
        if (ViewFinder.findChildViewById(view, id) as Guideline? != null) {
            id = R.id.guideline4
            if (ViewFinder.findChildViewById(view, id) as Guideline? != null) {
                id = R.id.iv_progress_indicator
                val ivProgressIndicator = ViewFinder.findChildViewById(view, id) as ImageView?
                if (ivProgressIndicator != null) {
                    id = R.id.textView2
                    if (ViewFinder.findChildViewById(view, id) as TextView? != null) {
                        id = R.id.textView7
                        if (ViewFinder.findChildViewById(view, id) as TextView? != null) {
                            id = R.id.tv_version
                            val tvVersion = ViewFinder.findChildViewById(view, id) as TextView?
                            if (tvVersion != null) {
                                // If the root is not a ConstraintLayout, this cast throws
                                // ClassCastException instead of the missing-view exception.
                                return SplashBinding(view as ConstraintLayout, ivProgressIndicator, tvVersion)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
