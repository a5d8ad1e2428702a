/*
 * Saves the expanded state of the navigation category under Map_OpnW_Nav_Exp, which
 * addNavigationItems reads back as its starting state.
 */
package app.landmarks;

class NavigationExperimentListener
    implements OnExpandedChangeListener
    {
    NavigationExperimentListener (final OpenWithMenu owner)
        {
        this.owner = owner;
        }

    @Override
    public void onExpandedChanged (boolean expanded)
        {
        owner.experiments.putBoolean ("Map_OpnW_Nav_Exp", expanded);
        }

    private final OpenWithMenu owner;
    }
