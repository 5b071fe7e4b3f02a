/*
 * Hosts the server browser: a pager of category pages, a bottom navigation bar and a search field.
 * createBinding inflates the layout and checks it. onActivityCreated builds the view model factory
 * from the Hilt entry point and wires page changes, the search animations, navigation selection
 * and text changes to their listeners, then sets the pager adapter. Every edit of the search text
 * is sent to the view model as a new search, and the two search animations are created lazily and
 * exposed through getters.
 */
package com.jalmerel.serverlistviewer.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import android.view.animation.AnimationUtils
import base.BaseFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valtavex.roy.midelin.serverListViewer.R
import dagger.hilt.android.EntryPointAccessors
import databinding.ViewerBinding
import delegates.fragmentLazy
import di.AppEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.NetworkUtils
import repository.ServerRepository
import app.serverlist.AnimationCallback
import app.serverlist.NavigationListener
import app.serverlist.PageSelectCallback
import app.serverlist.ViewerPagerAdapter
import viewer.ServerViewerViewModel
import viewer.ServerViewerViewModelFactory

/**
 * Fragment containing view pager to hold the top level fragments and a Bottom navigation view
 */
class ServerViewerFragment() : BaseFragment<ViewerBinding>(), TextWatcher {

    /**
     * Required views are looked up in order, some in the root and some inside the included card,
     * and the first missing id throws with its resource name. Only the root, the navigation bar,
     * the search field and the pager end up in the binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? {
        val view = inflater.inflate(R.layout.fragment_server_viewer, container, false)
        val view1 = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.bn_categorySelector)
        if(view1 == null){
            val resourceName = view.getResources().getResourceName(R.id.bn_categorySelector)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        else{
            val editText = ViewBindings.findChildViewById<EditText>(view, R.id.et_search)
            if(editText == null){
                val resourceName = view.getResources().getResourceName(R.id.et_search)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            else{
                val include3 = ViewBindings.findChildViewById<View>(view, R.id.include3)
                if(include3 == null){
                    val resourceName = view.getResources().getResourceName(R.id.include3)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
                else{
                    // The card's guidelines and text views are searched only under include3, so a
                    // matching id elsewhere in the layout does not satisfy these checks.
                    val guideline = ViewBindings.findChildViewById<Guideline>(include3, R.id.guideline2)
                    if(guideline == null){
                        val resourceName = include3.getResources().getResourceName(R.id.guideline2)
                        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                    }
                    else{
                    val guideline2 = ViewBindings.findChildViewById<Guideline>(include3, R.id.guideline5)
                        if(guideline2 == null){
                            val resourceName = include3.getResources().getResourceName(R.id.guideline5)
                            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                        }
                        else{
                            val relativeLayout = ViewBindings.findChildViewById<ConstraintLayout>(include3, R.id.relativeLayout)
                            if(relativeLayout == null){
                                val resourceName = include3.getResources().getResourceName(R.id.relativeLayout)
                                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                            }
                            else{
                                val textView = ViewBindings.findChildViewById<TextView>(include3, R.id.textView3)
                                if(textView == null){
                                    val resourceName = include3.getResources().getResourceName(R.id.textView3)
                                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                                }
                                else{
                                    val textView2 = ViewBindings.findChildViewById<TextView>(include3, R.id.textView4)
                                    if(textView2 == null){
                                        val resourceName = include3.getResources().getResourceName(R.id.textView4)
                                        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                                    }
                                    else{
                                        val textView3 = ViewBindings.findChildViewById<TextView>(include3, R.id.textView5)
                                        if(textView3 == null){
                                            val resourceName = include3.getResources().getResourceName(R.id.textView5)
                                            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                                        }
                                        else{
                                            // The included card's root must be a CardView,
                                            // otherwise this cast throws a ClassCastException.
                                            val include = include3 as CardView
                                            val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.pager)
                                            if(pager == null){
                                                val resourceName = view.getResources().getResourceName(R.id.pager)
                                                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                                            }
                                            else{
                                                return ViewerBinding(
                                                    view as ConstraintLayout,
                                                    view1,
                                                    editText,
                                                    pager,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * The factory is wired before super and before the first read of viewModel below. When context
     * is null, the factory is left unset.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val context = context
        if(context!=null){
            val applicationContext = context.applicationContext
            val entryPoint = EntryPointAccessors.fromApplication(
                applicationContext,
                AppEntryPoint::class.java
            )
            viewModelFactory = ServerViewerViewModelFactory(
                entryPoint.localDataSource(),
                ServerRepository(entryPoint.localDataSource(), entryPoint.remoteDataSource())
            )
        }
        super.onActivityCreated(savedInstanceState)
        with(binding!!){
            // Inside this block this is the binding, so the page and animation callbacks receive
            // the binding, while the navigation listener and the text watcher receive the
            // fragment.
            val listener = PageSelectCallback(this)
            pager.registerOnPageChangeCallback(listener)
            searchAppearAnimation.setAnimationListener(AnimationCallback(this,0))
            searchGoneAnimation.setAnimationListener(AnimationCallback(this,1))
            bnCategorySelector.setOnItemSelectedListener(NavigationListener(this@ServerViewerFragment))
            etSearch.addTextChangedListener(this@ServerViewerFragment)
            val currentContext = this@ServerViewerFragment.context
            if(currentContext == null || !NetworkUtils.isConnected(currentContext)){
                // The load runs on the IO dispatcher in the view model's scope, so it is cancelled
                // when the view model is cleared, not when this view is destroyed.
                viewModel.viewModelScope.launch(Dispatchers. IO){
                    viewModel.loadInitialData()
                }
            }
            // The adapter is set only after every listener is registered, and it is given the
            // fragment rather than the binding.
            pager.adapter = ViewerPagerAdapter(this@ServerViewerFragment)
        }
    }

    //animations
    private val searchAppearAnimation:Animation by fragmentLazy{
        AnimationUtils.loadAnimation(requireContext(), R.anim.search_appear)
    }
    private val searchGoneAnimation:Animation by fragmentLazy{
        AnimationUtils.loadAnimation(requireContext(), R.anim.search_gone)
    }
    /**
     * These are public accessors for the two search animations, which are created on first use
     * from the fragment's context.
     */
    fun getShowSearchAnimation() = searchAppearAnimation
    fun getHideSearchAnimation() = searchGoneAnimation

    //ViewModel
    var viewModelFactory:ServerViewerViewModelFactory? = null
    /**
     * The producer runs when viewModel is first read, so viewModelFactory must be assigned by
     * then; otherwise the !! throws.
     */
    val viewModel:ServerViewerViewModel by viewModels {
        viewModelFactory!!
    }
    /**
     * Runs after every edit, so each keystroke, paste or clear starts a new search with the
     * field's full current text, including empty text.
     */
    override fun afterTextChanged(text: Editable?) {
        viewModel.search(text.toString())
    }
    /**
     * Required by TextWatcher; only afterTextChanged does any work here.
     */
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        //do nothing
    }
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        //do nothing
    }
}
