/*
 * Immutable pair of update type and asset-pack-deletion flag, whose equals and hashCode both cover
 * the two fields, so equal options always hash alike.
 */
package app.update.runtime;

public final class AppUpdateOptions {
	public final int updateType;
	public final boolean allowAssetPackDeletion;
	
	public AppUpdateOptions(final int updateType, final boolean allowAssetPackDeletion) {
		this.updateType = updateType;
		this.allowAssetPackDeletion = allowAssetPackDeletion;
	}
	
	@Override
	public final boolean equals(final Object other) {
		if(other == this) {
			return true;
		}
		if(other instanceof AppUpdateOptions) {
			var options = (AppUpdateOptions) other;
			var otherType = options.updateType;
			return updateType == otherType && allowAssetPackDeletion == options.allowAssetPackDeletion;
		} else {
			return false;
		}
	}
	
	@Override
	public final int hashCode() {
		// The flag adds 1231 for true and 1237 for false, the same values as Boolean.hashCode. The
		// multiplication can overflow int and wrap, which still gives equal options equal hashes.
		// Example: updateType 1 gives 1 ^ 1000003 = 1000002 before multiplying.
		return (updateType ^ 1_000_003) * 1_000_003 ^ (allowAssetPackDeletion != true ? 1_237 : 1_231);
	}
	
	@Override
	public final String toString() {
		return new StringBuilder(73).append("AppUpdateOptions{appUpdateType=").append(updateType).append(", allowAssetPackDeletion=").append(allowAssetPackDeletion).append("}").toString();
	}
}
