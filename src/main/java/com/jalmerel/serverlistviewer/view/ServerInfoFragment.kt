/*
 * A dialog that shows the details of one server, read from a single static slot shared by every
 * instance. onCreateView builds the helper and a checked binding. onActivityCreated fills in the
 * name, address, status, speed and category icon from that server and wires the copy, visit and
 * back buttons. onDestroy clears both the binding and the shared server. If currentServer is null
 * when the activity is created, the views stay as inflated. A show listener is attached to the
 * dialog when it is created.
 */
package com.jalmerel.serverlistviewer.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valtavex.roy.bdixdatasource.entities.Server
import com.valtavex.roy.midelin.serverListViewer.R
import common.Utils
import dagger.hilt.android.EntryPointAccessors
import databinding.ServerInfoBinding
import di.AppEntryPoint
import dialog.BaseDialogFragment
import serverinfo.ServerInfoHelper
import app.serverlist.ClickHandler
import app.serverlist.ServerInfoClickListener
import app.serverlist.ServerInfoShowListener
import com.valtavex.roy.midelin.R as AppR

// Server keeps its working state private behind getWorking().
private val Server.working get() = getWorking()

/**
 * Fragment containing the information about a particular server
 */
class ServerInfoFragment : BaseDialogFragment() {
    // Created in onCreateView from the application context supplied by the Hilt entry point;
    // because it is lateinit, reading it earlier throws.
    lateinit var helper:ServerInfoHelper
    companion object {
        @JvmField var currentServer: Server? = null
        /**
         * Delegates to the property reference, so reading or writing server goes straight to
         * currentServer.
         */
        var server by ::currentServer
    }
    // Set in onCreateView and nulled in onDestroy; the !! uses in onActivityCreated rely on
    // onCreateView having completed first.
    var binding: ServerInfoBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val applicationContext = requireContext().applicationContext
        val entryPoint = EntryPointAccessors.fromApplication(
            applicationContext,
            AppEntryPoint::class.java
        )
        val helperContext = entryPoint.applicationContext()
        helper =  ServerInfoHelper(helperContext)
        val view = inflater.inflate(R.layout.activity_server_info, container, false)
        // Views are fetched in the order the binding takes them, and the first missing id throws
        // with its resource name, so the binding is only built when all eight exist.
        val bt_copy = ViewBindings.findChildViewById<Button>(view, R.id.bt_copy)
        if(bt_copy == null){
            val resourceName = view.getResources().getResourceName(R.id.bt_copy)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        else{
            val bt_visit_website = ViewBindings.findChildViewById<Button>(view, R.id.bt_visit_website)
            if(bt_visit_website ==null){
                val resourceName = view.getResources().getResourceName(R.id.bt_visit_website)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            else{
                val ib_back_pressed = ViewBindings.findChildViewById<ImageButton>(view, R.id.ib_back_pressed)
                if(ib_back_pressed == null){
                    val resourceName = view.getResources().getResourceName(R.id.ib_back_pressed)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
                else{
                    val  iv_category = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_category)
                    if(iv_category == null){
                        val resourceName = view.getResources().getResourceName(R.id.iv_category)
                        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                    }
                    else{
                        val tv_name = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                        if(tv_name == null){
                            val resourceName = view.getResources().getResourceName(R.id.tv_name)
                            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                        }
                        else{
                            val tv_speed_text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_speed_text)
                            if(tv_speed_text == null){
                                val resourceName = view.getResources().getResourceName(R.id.tv_speed_text)
                                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                            }
                            else{
                                val tv_status = ViewBindings.findChildViewById<TextView>(view, R.id.tv_status)
                                if(tv_status == null){
                                    val resourceName = view.getResources().getResourceName(R.id.tv_status)
                                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                                }
                                else{
                                    val  tv_web_address = ViewBindings.findChildViewById<TextView>(view, R.id.tv_web_address)
                                    if(tv_web_address == null){
                                        val resourceName = view.getResources().getResourceName(R.id.tv_web_address)
                                        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                                    }
                                    else{
                                            binding = ServerInfoBinding(
                                                view as ConstraintLayout,
                                                bt_copy,
                                                bt_visit_website,
                                                ib_back_pressed,
                                                iv_category,
                                                tv_name,
                                                tv_speed_text,
                                                tv_status,
                                                tv_web_address
                                            )
                                        return view
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Clearing server here means a dialog created later finds no server and leaves its views as
    // inflated until a new server is set.
    override fun onDestroy() {
        binding = null
        server = null
        super.onDestroy()
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a server, the method returns before filling any view or attaching any click
        // listener, so the buttons then do nothing.
        val server =server ?: return
        with(server) {
            with(binding!!) {
                tvWebAddress.text = ip
                // working maps 1 to the working text and 0 to not working; any other value, for
                // example -1, shows not tested.
                val status = if (working == 1) getString(AppR.string.working) else if (working == 0) getString(
                    AppR.string.not_working
                ) else getString(
                    AppR.string.not_tested
                )
                tvName.text = name
                tvStatus.text = status
                with(tvSpeedText) {
                    // INVISIBLE rather than GONE keeps the row's space, so the layout does not
                    // shift for servers without a download link. Otherwise the speed formatted by
                    // Utils gets an " MBPS" suffix.
                    if (downloadLink.isNullOrEmpty())
                        visibility = View.INVISIBLE
                    else {
                        text = Utils.formatSpeed(speed) + " MBPS"
                        visibility = View.VISIBLE
                    }
                }
                val category = category
                // Matching is exact and case-sensitive: "TV" and "Movie" get their own icons,
                // while "tv", null or any other category falls back to the ftp icon.
                @DrawableRes val categoryImageId = if (category == "TV") R.drawable.tv
                else if (category == "Movie") R.drawable.movie
                else R.drawable.ftp
                ivCategory.setImageResource(categoryImageId)
            }
            with(binding!!.btVisitWebsite) {
                // The listener gets this fragment, the server and an action code; the copy button
                // below uses the same listener class with code 0.
                setOnClickListener(ServerInfoClickListener(this@ServerInfoFragment,server,1))
            }
            with(binding!!.ibBackPressed) {
                setOnClickListener(ClickHandler(1, this@ServerInfoFragment))
            }
            with(binding!!.btCopy){
                setOnClickListener(ServerInfoClickListener(this@ServerInfoFragment,server,0))
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val createDialog = super.onCreateDialog(savedInstanceState)
        // The show listener is set on the dialog built by the base class before it is returned, so
        // it fires whenever this dialog is shown.
        createDialog.setOnShowListener(ServerInfoShowListener())
        return createDialog
    }
}
