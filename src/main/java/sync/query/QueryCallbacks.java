/*
 * Declares, with no implementation here, the operations a query-sync component calls on its
 * collaborator. These cover query lifecycle, path-level data updates, retries, tracked-key
 * bookkeeping, prune timing and transactions.
 */
package sync.query;

import core.Path;
import core.WriteTree;

import java.util.HashSet;
import java.util.concurrent.Callable;

import model.Node;

import spec.QuerySpec;
import spec.QueryState;

public interface QueryCallbacks {

  void onQueryAdded(QuerySpec query);

  void onQueryRemoved(QuerySpec query);

  void applyUpdate(Path path, WriteTree mergedData);

  void scheduleRetry(long timeout, WriteTree url2, Path callback);

  /**
   * The Callable is raw and the result is Object, so callers must cast whatever comes back.
   */
  Object runInTransaction(Callable callable);

  void setLastPruneTime(long now);

  void updateTrackedKeys(QuerySpec querySpec, HashSet keys, HashSet removedKeys);

  void recordSync(Path path, Node update, long lastSyncStartTime);

  /**
   * The only member here that returns a query's state; all the others report changes or request
   * actions.
   */
  QueryState getQueryState(QuerySpec query);

  void invalidateQuery(QuerySpec query);

  void markComplete(Path queryNode, Node update);

  void applyServerMerge(QuerySpec queryNode, Node shadowSet);

  void applyPendingWrites(Path changedNode, WriteTree writeTree);

  void filterKeys(QuerySpec queryNode, HashSet filteredKeysSet);
}
