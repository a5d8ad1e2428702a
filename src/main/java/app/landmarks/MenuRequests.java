/*
 * Defines three event keys for requests about available items, default items and a single item.
 */
package app.landmarks;

public class MenuRequests extends EventRegistry {
    public final EventKey availableItemsRequest = new EventKey("onRequestAvailableItems");
    public final EventKey defaultItemsRequest   = new EventKey("onRequestDefaultItems");
    public final EventKey itemRequest           = new EventKey("onRequestItem");
}
