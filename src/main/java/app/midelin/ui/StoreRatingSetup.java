package app.midelin.ui;

import app.continuation.Completion;
import app.coroutines.SuspendLambdaBase;
import app.functions.BinaryFunction;
import app.lang.VoidResult;
import app.rating.AppRater;
import app.review.ReviewPromptStrings;
import app.support.SupportUtils;
import com.valtavex.roy.midelin.R;
import com.valtavex.roy.midelin.presenter.view.MainActivity;

import kotlinx.coroutines.c0_2;

/**
 * Coroutine body of arity 2 that shows the store rating prompt on MainActivity. create returns a
 * fresh instance so each run has its own completion.
 */
public final class StoreRatingSetup extends SuspendLambdaBase implements BinaryFunction
{
    public final MainActivity activity;

    public StoreRatingSetup(MainActivity activity, Completion completion)
    {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Completion create(Object value, Completion completion)
    {
        return new StoreRatingSetup(this.activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        return ((StoreRatingSetup) create(
                (c0_2) p1,
                (Completion) p2
        )).invokeSuspend(
                VoidResult.INSTANCE
        );
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        // A failed incoming result is rethrown before any UI work.
        SupportUtils.throwOnFailure(result);
        MainActivity activity = this.activity;

        // Any exception while building or showing the prompt is swallowed, so the prompt can never
        // fail the coroutine.
        try
        {
            AppRater rater = AppRater.create(activity);
            rater.config.title = activity.getString(R.string.arigato);
            rater.config.message = activity.getString(R.string.play_store_publish);
            rater.config.negativeLabel = activity.getString(R.string.sure);
            rater.config.positiveLabel = activity.getString(R.string.maybe_layer);
            // rateString is a static field, so this value is shared by every prompt, not just this
            // rater.
            ReviewPromptStrings.rateString = activity.getString(R.string.rate_string);
            rater.show();
        } catch (Exception ignored)
        {
        }

        return VoidResult.INSTANCE;
    }

}
