/*
 * Subclasses build their binding in createBinding, and onCreateView stores it and returns its
 * root.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment holding the view binding that its subclass creates in createBinding.
 */
abstract class BaseFragment<B : ViewBinding> : Fragment() {
    lateinit var binding: B

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding?

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // createBinding must return a non-null binding of type B; binding is lateinit, so reading
        // it before onCreateView throws.
        binding = createBinding(inflater, container) as B
        return binding.root
    }
}
