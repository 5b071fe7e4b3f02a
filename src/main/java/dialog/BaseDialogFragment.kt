package dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The app's dialogs open as bottom sheets. */
abstract class BaseDialogFragment : BottomSheetDialogFragment()
