/*
 * Saves the expanded state of the URL category under Map_OpnW_Url_Exp, which addUrlProviderItems
 * reads back as its starting state.
 */
package app.landmarks;

class UrlExperimentListener
    implements OnExpandedChangeListener
    {
    UrlExperimentListener (final OpenWithMenu owner)
        {
        // Dependencies
        this.owner = owner;
        }

    @Override
    public void onExpandedChanged (boolean expanded)
        {
        owner.experiments.putBoolean ("Map_OpnW_Url_Exp", expanded);
        }

    private final OpenWithMenu owner;
    }
