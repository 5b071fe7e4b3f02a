/*
 * A value record for one tracked query, with all five fields fixed at construction. The
 * constructor rejects a non-default query whose params load all data. equals and hashCode both
 * cover all five fields, so two records that differ only in lastUse or active are distinct keys.
 */
package sync.query;

import spec.QuerySpec;

public final class TrackedQuery {
  public final long id;
  public final QuerySpec querySpec;
  public final long lastUse;
  public final boolean complete;
  public final boolean active;

  public TrackedQuery(long id, QuerySpec querySpec, long lastUse, boolean complete, boolean active) {
    this.id = id;
    // For example, a default query that loads all data is accepted, but a filtered query whose
    // params also load all data throws.
    if (querySpec.params.loadsAllData() && !querySpec.isDefault()) {
      throw new IllegalArgumentException(
          "Can't create TrackedQuery for a non-default query that loads all data");
    }
    this.querySpec = querySpec;
    this.lastUse = lastUse;
    this.complete = complete;
    this.active = active;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // An exact class match; since the class is final, this is the same as an instanceof check.
    if (o == null || o.getClass() != TrackedQuery.class) {
      return false;
    }
    TrackedQuery trackedQuery = (TrackedQuery) o;
    return id == trackedQuery.id &&
        querySpec.equals(trackedQuery.querySpec) &&
        lastUse == trackedQuery.lastUse &&
        complete == trackedQuery.complete &&
        active == trackedQuery.active;
  }

  @Override
  public int hashCode() {
    // Long hash is (int)(id ^ (id >>> 32)), so id 1 gives 1; Boolean hashes are 1231 for true and
    // 1237 for false.
    int result = Long.valueOf(id).hashCode();
    result = 31 * result + querySpec.hashCode();
    result = 31 * result + Long.valueOf(lastUse).hashCode();
    result = 31 * result + Boolean.valueOf(complete).hashCode();
    result = 31 * result + Boolean.valueOf(active).hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "TrackedQuery{" +
        "id=" + id +
        ", querySpec=" + querySpec +
        ", lastUse=" + lastUse +
        ", complete=" + complete +
        ", active=" + active +
        '}';
  }
}
