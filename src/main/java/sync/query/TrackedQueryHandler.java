package sync.query;

import merged.MergedLambda;

/**
 * Receives each tracked query, and holds one shared static default policy object.
 */
public abstract class TrackedQueryHandler {

  abstract public void onQueryTracked(TrackedQuery trackedQuery);

  public static final MergedLambda defaultPolicy = new MergedLambda(28, 0);
}
