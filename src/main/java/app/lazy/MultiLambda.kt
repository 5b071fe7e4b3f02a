package app.lazy

import android.app.Dialog
import android.net.ConnectivityManager
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.e2_2
import androidx.lifecycle.k_2
import androidx.lifecycle.q1_2

import annotations.AnnotationNames
import annotations.ArrayAnnotationDescriptor
import annotations.EnumAnnotationDescriptor
import annotations.TargetMapper

import app.network.NetworkMonitor

import arguments.ArrayArgument
import arguments.EnumArgument

import arrays.ArrayUtils

import base.BaseActivity

import builtins.KnownNames
import builtins.KnownPackages

import com.valtavex.roy.midelin.R
import com.valtavex.roy.midelin.presenter.view.MainActivity
import com.valtavex.roy.midelin.presenter.view.ServerAddFragment
import com.valtavex.roy.midelin.presenter.view.SettingsActivity
import com.valtavex.roy.midelin.presenter.viewmodel.SettingsViewModel
import com.valtavex.roy.commons.customview.AwesomeMiniProgressBar

import components.LoaderComponents

import constants.EnumConstant

import descriptors.Descriptor
import descriptors.ModuleRef
import descriptors.ScopeHolder

import featurenav.FeatureFragmentDestination
import featurenav.FeatureFragmentNavigator

import java.io.File

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.Job

import loading.PackageScopeLoader

import messages.MessageBar

import names.ClassRef
import names.Identifier

import navigation.BackStackSnapshot
import navigation.BackStackSource

import nullability.NullabilitySettings
import nullability.ReportLevel

import packages.PackageView

import platform.BuiltInsHolder
import platform.BuiltInsSettings

import progress.ProgressFragment

import runtime.CallableHolder
import runtime.DescriptorMapping
import runtime.DescriptorOwner
import runtime.Property0
import runtime.Property0Getter
import runtime.Property1
import runtime.Property1Getter
import runtime.Property2
import runtime.Property2Getter
import runtime.TypeImpl
import runtime.TypeMapping
import runtime.TypeParameterImpl

import scopes.Scope

import scoping.ManagedScope

import structure.ReflectArrayArgument
import structure.ReflectEnumArgument

import support.ModelProvider

import targets.TargetKind

import utils.ListUtils

/**
 * Runs one of several unrelated computations chosen by tag, each reading data as a different type;
 * a tag paired with the wrong data fails with ClassCastException.
 */
class MultiLambda(
    val tag: Int,
    val data: Any
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = when (tag) {
        0 -> {
            val store = data as FileDataStore
            val file: File = store.produceFile()
            val absPath = file.absolutePath

            // The check and the add share one lock, so two stores cannot both pass the check for
            // the same path.
            synchronized(FileDataStore.activeFilesLock) {
                val activeFiles = FileDataStore.activeFiles
                check(!activeFiles.contains(absPath)) {
                    "There are multiple DataStores active for the same file: ${file}. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                }
                activeFiles.add(absPath)
            }
            file
        }
        1 -> {
            // Tags 1 and 5 both land here; cancelScope picks its branch by tag.
            cancelScope()
            Unit
        }
        2 -> q1_2.e(data as e2_2)
        3 -> {
            val source = data as BackStackSource
            BackStackSnapshot(source.entries, source.state)
        }
        4 -> {
            val navigator = data as FeatureFragmentNavigator
            FeatureFragmentDestination(navigator).apply {
                className = ProgressFragment::class.java.name
                id = R.id.dfn_progress_fragment
                label = null
            }
        }
        5 -> {
            cancelScope()
            Unit
        }
        6 -> {
            val activity = data as BaseActivity
            val dialog = Dialog(activity)
            val view: View = AwesomeMiniProgressBar(activity)
            // 16dp converted to pixels
            val padding = (16 * view.context.resources.displayMetrics.density + 0.5f).toInt()
            view.setPadding(padding, padding, padding, padding)
            dialog.setContentView(view)
            dialog
        }
        7 -> AnimationUtils.loadAnimation((data as ImageView).context, R.anim.circle_circle)
        8 -> {
            val activity = data as MainActivity
            val message = activity.getString(R.string.server_list_is_being_updated)
            MessageBar.make(activity.binding.container, message, -2)
        }
        9 -> getServerCategories()
        10 -> ((data as Lazy<*>).value as e2_2).i()
        11 -> ModelProvider(data as SettingsActivity).get(SettingsViewModel::class.java)
        12 -> TextView((data as AwesomeMiniProgressBar).context)
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; the service is taken from
        // the application context.
        13 -> (data as NetworkMonitor).context.applicationContext
            .getSystemService("connectivity") as ConnectivityManager
        14 -> ArrayUtils.wrap(data as Array<*>)
        15 -> DescriptorMapping.map((data as CallableHolder).computeDescriptor())
        16 -> Property0Getter(data as Property0)
        17 -> Property1Getter(data as Property1)
        18 -> Property2Getter(data as Property2)
        // Tag 19 maps the owner's descriptor, tag 20 the type parameter's upper bounds.
        19, 20 -> getSupertypes()
        21 -> {
            // Sum of key/value hashes, arrays hashed by content
            var result = 0
            @Suppress("UNCHECKED_CAST")
            for ((key, value) in data as Map<String, Any>) {
                // Addition makes the result independent of map iteration order, and overflow
                // wraps. Since xor binds looser than *, each entry adds valueHash xor (keyHash *
                // 127): key hash 1 with value hash 0 adds 127. An empty map gives 0.
                result += when (value) {
                    is BooleanArray -> value.contentHashCode()
                    is CharArray -> value.contentHashCode()
                    is ByteArray -> value.contentHashCode()
                    is ShortArray -> value.contentHashCode()
                    is IntArray -> value.contentHashCode()
                    is FloatArray -> value.contentHashCode()
                    is LongArray -> value.contentHashCode()
                    is DoubleArray -> value.contentHashCode()
                    is Array<*> -> value.contentHashCode()
                    else -> value.hashCode()
                } xor key.hashCode() * 127
            }
            result
        }
        22 -> ((data as ModuleRef).getPackage(KnownPackages.base) as PackageView).memberScope
        23 -> {
            val holder = data as BuiltInsHolder
            val initializer = holder.initializer
                ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            val settings = initializer() as BuiltInsSettings
            // Cleared only after the initializer returns, so a throwing initializer stays in
            // place; a later call after success hits the AssertionError.
            holder.initializer = null
            settings
        }
        24 -> {
            val holder = data as ScopeHolder
            holder.factory.compute(holder.key) as Scope
        }
        25 -> {
            val lookup = data as TypeLookup
            lookup.resolver.find(lookup.key).type()
        }
        26 -> getServerCategories()
        // Tag 27 reads an enum argument, tag 28 an array or enum argument.
        27, 28 -> buildMap()
        else -> {
            // Reached by any tag not listed above.
            val loader = data as PackageScopeLoader
            val result = ArrayList<Scope>()
            for (binaryClass in loader.fragment.binaryParts.values) {
                val scope = (loader.context.components as LoaderComponents).scopeFactory
                    .create(loader.fragment, binaryClass)
                // Binary parts for which no scope is created are skipped.
                if (scope != null) {
                    result.add(scope)
                }
            }
            ListUtils.compact(result).toTypedArray()
        }
    }

    fun cancelScope() {
        // Tag 1 only clears the field; every other tag needs a Job in the scope's context.
        if (tag == 1) {
            (data as k_2).m = null
        } else {
            val scope = data as ManagedScope
            val job = scope.coroutineContext[Job]
                ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
            job.cancel(null)
        }
    }

    fun getServerCategories(): Array<String> {

        return if (tag == 9) {
            (data as ServerAddFragment).S().resources.getStringArray(R.array.category)
        } else {

            val settings = data as NullabilitySettings

            val list = mutableListOf<String>()

            // Output order: global level, then the optional migration level as
            // "under-migration:<description>", then one "@<key>:<description>" per user level in
            // map iteration order.
            list.add(settings.globalLevel.description)

            settings.migrationLevel?.let { list.add("under-migration:${it.description}") }

            settings.userLevels.entries.forEach { entry ->
                list.add("@${entry.key}:${(entry.value as ReportLevel).description}")
            }

            list.toTypedArray()
        }
    }

    fun buildMap(): Map<*, *> {

        return if (tag == 27) {

            val d = (data as EnumAnnotationDescriptor).argument

            val jvmTypeReflection = d as? EnumArgument

            // Null when the argument is not an enum or its name has no entry in
            // TargetMapper.valuesByName; either case yields an empty map.
            val parentTypeId =
                if (jvmTypeReflection !== null)
                    TargetMapper.valuesByName[
                        Identifier.of((jvmTypeReflection as ReflectEnumArgument).value.name).asString()
                    ] as TargetKind?
                else null

            val typeId =
                if (jvmTypeReflection !== null && parentTypeId !== null)
                    EnumConstant(ClassRef.topLevel(KnownNames.enumClass), Identifier.of(parentTypeId.name))
                else null

            typeId?.let { mapOf(Pair(AnnotationNames.enumParameter, it)) } ?: mapOf()
        } else {

            val d = (data as ArrayAnnotationDescriptor).argument

            val javaTypeReflection =
                when (d) {

                    is ArrayArgument -> {

                        // Throws ClassCastException for an ArrayArgument that is not a
                        // ReflectArrayArgument.
                        d as ReflectArrayArgument

                        TargetMapper.mapArguments(d.elements())
                    }

                    is EnumArgument -> {

                        // A single enum argument is mapped as a one-element list.
                        TargetMapper.mapArguments(listOf(d))
                    }

                    else -> null
                }

            javaTypeReflection?.let { mapOf(Pair(AnnotationNames.arrayParameter, it)) } ?: mapOf()
        }
    }

    fun getSupertypes(): List<*> {

        return if (tag == 19) {

            val co = data as DescriptorOwner

            val javaClass = co.descriptor

            TypeMapping.typesOf(javaClass as Descriptor)
        } else {

            (data as TypeParameterImpl).descriptor.upperBounds.map { type ->

                TypeImpl(type, null)
            }
        }
    }
}
