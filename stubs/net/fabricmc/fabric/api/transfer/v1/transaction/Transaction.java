// Stand-in for Fabric API's transaction: the changes made in it take effect when it commits and
// are dropped when it closes uncommitted.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

public final class Transaction implements AutoCloseable {
  private final List<Runnable> changes = new ArrayList<>();

  public static Transaction openOuter() {
    return new Transaction();
  }

  public void onCommit(final Runnable change) {
    changes.add(change);
  }

  public void commit() {
    changes.forEach(Runnable::run);
    changes.clear();
  }

  @Override
  public void close() {
    changes.clear();
  }
}
