/*
 * Coroutine body that configures and shows an in-app rating prompt for MainActivity.
 * showRatingFlowDialogIfApplicable launches it on the activity's lifecycle scope. invoke creates a
 * fresh instance through create and runs invokeSuspend once with Unit. invokeSuspend has no
 * suspension points, so it finishes in a single pass and returns Unit.
 */
package app.midelin.ui;

import androidx.lifecycle.LifecycleOwnerKt;
import app.rating.AppRater;
import app.review.ReviewPromptStrings;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.valtavex.roy.midelin.R;
import com.valtavex.roy.midelin.presenter.view.MainActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class StoreRatingSetup extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final MainActivity activity;

    /**
     * Arity 2 matches Function2, whose two arguments are the scope and the continuation.
     */
    public StoreRatingSetup(MainActivity activity, Continuation<Object> completion)
    {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion)
    {
        // Each run uses a new instance carrying the same activity; the value argument is not
        // stored.
        return (Continuation) new StoreRatingSetup(this.activity, (Continuation<Object>) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        return ((StoreRatingSetup) (Object) create(
                (CoroutineScope) p1,
                (Continuation<?>) p2
        )).invokeSuspend(
                Unit.INSTANCE
        );
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        // Rethrows if the resumed result carries a failure, before any UI work starts.
        ResultKt.throwOnFailure(result);
        MainActivity activity = this.activity;

        // Any exception while building or showing the prompt is caught and dropped, so a failed
        // prompt does not fail the coroutine or its scope.
        try
        {
            AppRater rater = AppRater.create(activity);
            rater.config.title = activity.getString(R.string.arigato);
            rater.config.message = activity.getString(R.string.play_store_publish);
            rater.config.negativeLabel = activity.getString(R.string.maybe_layer);
            rater.config.positiveLabel = activity.getString(R.string.sure);
            // This is a static field, so it is shared across the process and overwritten on every
            // run.
            ReviewPromptStrings.rateString = activity.getString(R.string.rate_string);
            rater.show();
        } catch (Exception ignored)
        {
        }

        return Unit.INSTANCE;
    }

    /** Shows the rating prompt once the activity's lifecycle scope runs it. */
    public static void showRatingFlowDialogIfApplicable(MainActivity activity, boolean force)
    {
        // launch returns without waiting. The coroutine is scheduled on the activity's lifecycle
        // scope with the default start mode and is cancelled when that scope is.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StoreRatingSetup(activity, null));
    }

}
