package sync.query;

import model.Node;

import support.NodeSizes;

/**
 * Derives a size limit from the estimated size of the server cache, never less than 512.
 */
public final class MaxSizeCalculator {
  public final long maxSize;

  public MaxSizeCalculator(Node serverCache) {
    // Square root of the estimate times 100, floored at 512: an estimate of 10,000 gives
    // sqrt(1,000,000) = 1000.
    maxSize = Math.max(512L, (long) Math.sqrt(NodeSizes.estimate(serverCache) * 100L));
  }
}
