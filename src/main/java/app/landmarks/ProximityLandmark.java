/*
 * Explorer landmark wrapping one ProximityItem. obtain looks the item up in LandmarkCache and
 * registers a new wrapper only when none exists, so one item maps to one landmark. Target, query,
 * data and source all return the wrapped item. Enabling, opening and editing are handed to the
 * owner, and enabling also notifies the owner of the change.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * Implements proximity alert data block objects.
 */
public class ProximityLandmark extends LandmarkBase
{
    //################################################################################################################################
    private final LandmarkOwner owner;
    
    //################################################################################################################################
    public static ProximityLandmark obtain(LandmarkOwner owner, ProximityItem proximity)
    {
        // Reuses a cached wrapper for this item when one exists; otherwise the value returned by
        // register is used, cast back to this type.
        ProximityLandmark instance = (ProximityLandmark)LandmarkCache.find(proximity, ProximityLandmark.class);
        
        return instance == null ? (ProximityLandmark)LandmarkCache.register(proximity, new ProximityLandmark(owner, proximity)) : instance;
    }
    
    //################################################################################################################################
    @Override
    public MapTarget getTarget()
    {
        // Target, query, data and source are all the same ProximityItem.
        return getProximity();
    }
    
    @Override
    public GeoQuery getQuery()
    {
        return getProximity();
    }
    
    @Override
    public Object getData()
    {
        return getProximity();
    }
    
    @Override
    public CharSequence getLabel()
    {
        return getTitle();
    }
    
    @Override
    public ProximityItemSource getSource()
    {
        return getProximity();
    }
    
    //################################################################################################################################
    private ProximityLandmark(LandmarkOwner owner, ProximityItem proximity)
    {
        // The item is passed to the base as its data, which getProximity casts back; the
        // constructor is private, so obtain is its only caller here.
        super(owner.getHost(), proximity);
        
        this.owner = owner;
        
        // nameId supplies the fallback title and iconId the cell icon.
        nameId = ResourceIds.landmarks_explorer_name_proximity;
        iconId = DrawableIds.landmarks_explorer_cell_proximity_36;
    }
    
    @Override
    public boolean isEnabled()
    {
        return getProximity().isEnabled();
    }
    
    @Override
    public void setEnabled(boolean bool)
    {
        getProximity().setEnabled(bool);
        
        // The owner is told after the flag changes, passing false.
        owner.notifyChanged(false);
    }
    
    public ProximityItem getProximity()
    {
        return (ProximityItem)data;
    }
    
    @Override
    public int getPriority()
    {
        // Fixed priority of 25 for every proximity landmark.
        return 25;
    }
    
    public String getTitle()
    {
        // Uses the item's name, or the localized proximity name when it has none.
        return ((ProximityItem)data).nameOr(Resources.getString(nameId));
    }
    
    @Override
    public Drawable getIcon()
    {
        // The icon combines iconId with whatever overlay the base holds in iconOverlay.
        return LandmarkIcons.get(iconId, iconOverlay);
    }
    
    @Override
    public boolean isExpandable()
    {
        // Proximity landmarks have no children, but they can be selected, opened and edited.
        return false;
    }
    
    @Override
    public boolean isSelectable()
    {
        return true;
    }
    
    @Override
    public void select(ExplorerSession listener)
    {
        // Selection runs the base's actions with the wrapped item.
        actions.run(listener, data);
    }
    
    @Override
    public boolean canOpen()
    {
        return true;
    }
    
    @Override
    public void open(ExplorerSession listener)
    {
        owner.open(listener, getProximity());
    }
    
    @Override
    public boolean canEdit()
    {
        return true;
    }
    
    @Override
    public void edit(ExplorerSession listener)
    {
        owner.edit(listener, this);
    }
    
    //################################################################################################################################
}
