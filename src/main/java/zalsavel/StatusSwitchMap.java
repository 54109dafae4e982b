package zalsavel;

// Maps SyncStatus ordinals to the case labels used when switching over a status.
public final class StatusSwitchMap {
  /**
   * Sized to every SyncStatus constant. Constants not assigned below stay 0, which no case label
   * matches, so they reach the default branch.
   */
  public static final int[] $SwitchMap$zalsavel$SyncStatus = new int[SyncStatus.values().length];

  static {
    $SwitchMap$zalsavel$SyncStatus[SyncStatus.COMPLETED.ordinal()] = 1;
    $SwitchMap$zalsavel$SyncStatus[SyncStatus.INITIAL_SYNC_FAIL.ordinal()] = 2;
    $SwitchMap$zalsavel$SyncStatus[SyncStatus.FAILED.ordinal()] = 3;
    $SwitchMap$zalsavel$SyncStatus[SyncStatus.IN_PROGRESS.ordinal()] = 4;
  }
}
