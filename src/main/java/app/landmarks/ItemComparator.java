/*
 * Orders CommunityMap objects by name through StringUtils.compareStrings; arguments of any other
 * type make compare throw ClassCastException.
 */
package app.landmarks;

import java.util.Comparator;

/**
 * Orders community maps by name.
 */
class ItemComparator implements Comparator {

  final CommunityMapsCache owner;

  ItemComparator(CommunityMapsCache owner) {
    this.owner = owner;
  }

  @Override
  public int compare(Object o1, Object o2) {
    return this.compareItems((CommunityMap)o1, (CommunityMap)o2);
  }
  
  public int compareItems(final CommunityMap item1, final CommunityMap item2) {
    return StringUtils.compareStrings(item1.getName(), item2.getName());
  }
}
