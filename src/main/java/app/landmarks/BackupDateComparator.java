/*
 * Orders backups newest first: the arguments are compared in reverse, so a backup with timestamp
 * 200 sorts before one with 100. Every element must be an ExclusionFilter, or the cast throws.
 */
package app.landmarks;

import java.util.Comparator;

class BackupDateComparator implements Comparator {

  final BackupExplorerPage owner;

  BackupDateComparator(BackupExplorerPage owner) {
    this.owner= owner;
  }

  @Override
  public int compare(Object lhs, Object rhs) {
    return compareByDate((ExclusionFilter) lhs, (ExclusionFilter) rhs);
  }

  public int compareByDate(ExclusionFilter a, ExclusionFilter b) {
    final int d= Long.compare(b.getTree().getTimestamp(), a.getTree().getTimestamp());
    return d;
  }
}
