/*
 * Converts landmark places to and from short text references and back. A reference is a code
 * naming the kind, followed for waypoints, sets and folders by two numeric ids; decoding parses
 * those ids and looks the item up in the session cache. encodeObject and decodeObject handle
 * waypoint and set objects. encodeLink and decodeLink handle navigation items, including the
 * friends, public and root entries that carry only a code.
 */
package app.landmarks;

public class LdksLinkResolver extends LinkResolverBase implements LinkResolver {
  private final LandmarksSession store;
  
  public LdksLinkResolver(FeatureSet api, LandmarksSession store) {
    super();
    this.store = store;
  }
  
  @Override
  public String encodeObject(Place obj) {
    // Matches the exact class, so subclasses of these two types fall through to null.
    if (obj.getClass() == LandmarksFolder.class) {
      AccessNode node = obj.get(AccessNode.class);
      return formatWaypointRef("LdksWpt", node);
    }
    if (obj.getClass() == LandmarksCategory.class) {
      AccessRegion set = obj.get(AccessRegion.class);
      return formatSetRef("LdksSet", set);
    }
    return null;
  }
  
  @Override
  public String encodeLink(Place item) {
    if ((item instanceof FolderItem)) {
      return formatFolderRef("LdksFld", 
        item.get(AccessKey.class));
    }
    if ((item instanceof ExplorerRootNode)) {
      LandmarkItem lookup = item.get(LandmarkItem.class);
      // Checked before the AccessNode case, so an ElectionNode lookup yields the bare public code
      // with no ids.
      if ((lookup instanceof ElectionNode)) {
        return "LdksPub";
      }
      if ((lookup instanceof AccessNode)) {
        return formatWaypointRef("LdksWpt", (AccessNode)lookup);
      }
      return null;
    }
    if ((item instanceof MyFriendsItem)) {
      return "LdksFrd";
    }
    if ((item instanceof PublicLandmarksItem)) {
      return "LdksPub";
    }
    if ((item instanceof MyLandmarksEntry)) {
      return "LdksRot";
    }
    return null;
  }
  
  // References are written as "<first id> <second id>" after the code
  protected String formatWaypointRef(String code, AccessNode node) {
    // Range end goes first and range start second: range end 7 and range start 42 give the id part
    // "7 42".
    StringBuilder id_builder = new StringBuilder();
    id_builder.append(node.getRangeEnd());
    id_builder.append(" ");
    id_builder.append(node.getRangeStart());
    return StringUtils.join(code, ' ', id_builder.toString());
  }
  
  /**
   * Region Y comes first and region X second, the order parseSetRef reads back through
   * parseFolderRef.
   */
  protected String formatSetRef(String code, AccessRegion set) {
    StringBuilder id_builder = new StringBuilder();
    id_builder.append(set.getRegionY());
    id_builder.append(" ");
    id_builder.append(set.getRegionX());
    return StringUtils.join(code, ' ', id_builder.toString());
  }
  
  /**
   * Upper bound comes first and lower bound second, matching the user id then folder id order that
   * parseFolderRef expects.
   */
  protected String formatFolderRef(String code, AccessKey key) {
    StringBuilder id_builder = new StringBuilder();
    id_builder.append(key.getUpperBound());
    id_builder.append(" ");
    id_builder.append(key.getLowerBound());
    return StringUtils.join(code, ' ', id_builder.toString());
  }
  
  @Override
  public Place decodeObject(String code, String id, GeocodeQuery ui) {
    if (code.equals("LdksWpt")) {
      AccessNode node = parseWaypointRef(id);
      if (node != null) {
        return LandmarksFolder.get(store.getExplorer(), node);
      }
      return null;
    }
    if (code.equals("LdksSet")) {
      AccessRegion set = parseSetRef(id);
      if (set != null) {
        return LandmarksCategory.get(store.getExplorer(), set);
      }
      return null;
    }
    return null;
  }
  
  @Override
  public Place decodeLink(String code, String id, GeocodeQuery ui) {
    if (code.equals("LdksFld")) {
      LocalAccess lookup = parseFolderRef(id);
      if (lookup != null) {
        return new FolderItem(store, lookup);
      }
      return null;
    }
    if (code.equals("LdksWpt")) {
      AccessNode node = parseWaypointRef(id);
      if (node != null) {
        return ExplorerRootNode.create(store, node);
      }
      return null;
    }
    if (code.equals("LdksFrd")) {
      return new MyFriendsItem(store);
    }
    if (code.equals("LdksPub")) {
      return new PublicLandmarksItem(store);
    }
    if (code.equals("LdksRot")) {
      return new MyLandmarksEntry();
    }
    return null;
  }
  
  /**
   * The id must hold two space-separated longs. Otherwise Long.parseLong throws
   * NumberFormatException, or indexing throws ArrayIndexOutOfBoundsException when there is no
   * second part. The cache lookup takes them swapped: "7 42" becomes findItem(42, 7).
   */
  protected AccessNode parseWaypointRef(String id) {
    String[] parts = id.split(" ");
    long user_id = Long.parseLong(parts[0]);
    long object_id = Long.parseLong(parts[1]);
    AccessNode node = store.getCache().findItem(object_id, user_id);
    return node;
  }
  
  /**
   * Reuses folder parsing, so a set reference is resolved first to a folder and then to its
   * metadata; a null folder gives null.
   */
  protected AccessRegion parseSetRef(String id) {
    LocalAccess folder = parseFolderRef(id);
    if (folder != null) {
      AccessRegion set = store.getCache().findMetadata(folder);
      return set;
    }
    return null;
  }
  
  protected LocalAccess parseFolderRef(String id) {
    String[] parts = id.split(" ");
    long user_id = Long.parseLong(parts[0]);
    long folder_id = Long.parseLong(parts[1]);
    LocalAccess folder = store.getCache().findFolderIn(folder_id, user_id);
    return folder;
  }
}
