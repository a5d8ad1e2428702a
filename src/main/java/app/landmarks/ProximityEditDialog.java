/*
 * Builds the proximity options page: an optional name field, a distance field in display units, an
 * optional target check box and a path preview. The last radius and target choice come from
 * preferences under "Prox_Dist" and "Prox_Target". getEditedWarnRadius and isTarget write the
 * current values back as they read them. The field is converted between meters and display units
 * with the app's unit formatter.
 */
package app.landmarks;

import android.widget.EditText;

/**
 * Defines the user interface for configuring the proximity alert options for a new alert or for
 * changing the options for an existing alert.
 */
public class ProximityEditDialog extends BaseSettingsPage
{
    //################################################################################################################################
    private final UnitFormatter formatter = AppSettings.units.getFormatter();
    
    /**
     * Preferences that hold "Prox_Dist" (meters) and "Prox_Target" between dialogs.
     */
    private final BackupMetadata settings;
    
    /**
     * Null when editName is false; setName then does nothing.
     */
    private final EditText nameEdit;
    private final EditText distanceEdit;
    private final LabeledCheckBox targetCheck;
    private final PathView pathView;
    
    //################################################################################################################################
    public ProximityEditDialog(HostContext activity, PathRenderer pathRenderer, BackupMetadata settings, ClickListener listener, boolean editName, boolean selected)
    {
        super(activity.getContext(), ResourceIds.landmarks_explorer_name_proximity, DrawableIds.landmarks_explorer_cell_proximity_36, listener);
        
        this.settings = settings;
        
        //
        // Create configuration entry widgets
        
        // Add name entry if requested
        
        if (editName)
        {
            nameEdit = content.addEditText(ResourceIds.atk_metadata_name).getEditText();
            
            content.addSpacer();
            distanceEdit = content.addNumberField(Resources.labelWithUnit(ResourceIds.atk_metadata_statistics_distance,
                            formatter.getUnitName())).getEditText();
            
            StyleProvider.get().setNumeric(distanceEdit);
            
            // With a name field, focus starts there; otherwise it starts on the distance field.
            setFocusedField(nameEdit);
        }
        
        else
        {
            nameEdit = null;
            distanceEdit = content.addNumberField(Resources.labelWithUnit(ResourceIds.atk_metadata_statistics_distance,
                    formatter.getUnitName())).getEditText();
            
            StyleProvider.get().setNumeric(distanceEdit);
            
            setFocusedField(distanceEdit);
        }
        
        //
        // Add target checkbox if requested
        
        if (selected)
        {
            targetCheck = content.addCheckBox(ResourceIds.landmarks_context_menu_target_set);
            // The check box is restored from the last saved choice, false when none is stored.
            targetCheck.setChecked(settings.getBoolean("Prox_Target", false));
            
        }
        
        else targetCheck = null;
        
        //
        // Restore warn radius
        
        setDistance((float)this.settings.getInt("Prox_Dist", 100));
        
        //
        // Add path view
        
        pathView = (PathView)StyleProvider.get().setMargins(new PathView(activity, pathRenderer).setMode(2),
                0, 10, 0, 0);
        pathView.show();
        
        content.addView(pathView);
        
        initButtons();
        initLayout();
    }
    
    //################################################################################################################################
    public boolean isTarget()
    {
        // Returns false when the check box is absent. Otherwise it returns the check box state and
        // also stores it, so reading it has a side effect.
        boolean target = false;
        
        if (targetCheck != null)
        {
            target = isChecked(targetCheck);
            
            settings.putBoolean("Prox_Target", target);
        }
        
        return target;
    }
    
    public String getName()
    {
        return StyleProvider.get().getText(nameEdit);
    }
    
    public void setName(String name)
    {
        if (nameEdit != null)
        {
            nameEdit.setText(name);
            
            // The cursor is moved to the end before everything is selected, so typing replaces the
            // whole name.
            StyleProvider.get().moveCursorToEnd(nameEdit);
            StyleProvider.get().selectAll(nameEdit);
        }
    }
    
    public void setDistance(float selectedDistanceM)
    {
        // The value in meters is converted to display units and rounded before it is shown; the
        // restore uses 100 m when nothing is stored.
        distanceEdit.setText(StringUtils.format(MathUtil.round(formatter.toDisplay(selectedDistanceM))));
        StyleProvider.get().moveCursorToEnd(distanceEdit);
    }
    
    public int getEditedWarnRadius()
    {
        try
        {
            String field = StyleProvider.get().getText(distanceEdit);
            
            if (field != null)
            {
                // Empty or non-numeric text makes parseDouble throw; the catch below logs it and
                // the method returns 100 without storing anything.
                double enterValue = Double.parseDouble(field);
                // The typed value is in display units, so it is converted back to meters and
                // rounded; only a successfully parsed value is written to "Prox_Dist".
                int meters = MathUtil.round(formatter.fromDisplay(enterValue));
                
                settings.putInt("Prox_Dist", meters);
                
                return meters;
            }
        }catch (Throwable e)
        {
            Log.warning(this, "getEditedWarnRadius_M", "Failed to parse distance value: " + Log.describe(e));
        }
        
        // 100 meters is also the result when the field text is null.
        return 100;
    }
    
    //################################################################################################################################
}
