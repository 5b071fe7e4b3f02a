/*
 * Attach it to a Task<Void>; on completion it only writes a debug log with the tag and whether the
 * task succeeded.
 */
package callbacks

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Logs the outcome of a Play services task under the given request tag. */
class TaskCallback(private val tag: Int) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        Log.d("TaskCallback", "Task $tag successful: ${task.isSuccessful}")
    }
}
