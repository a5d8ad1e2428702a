/*
 * Renders the provider's rows by delegating to the explorer node. For the first row only, it wraps
 * that view in a horizontal layout with a settings icon button wired to the given listener. The
 * first row also reports a view type of its own, separate from the plain rows.
 */
package app.landmarks;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

class SettingsRowDecorator
    implements RowRenderer
{

    final LandmarksController controller;
    private final ExplorerNode explorerNode;
    private final ClickListener settingsListener;


    SettingsRowDecorator( LandmarksController controller, ExplorerNode explorerNode, ClickListener settingsListener )
    {
        this.controller = controller;
        this.explorerNode = explorerNode;
        this.settingsListener = settingsListener;
    }


    @Override
    public View getView( final Row row, final int position, final View convertView )
    {
        final View baseView = explorerNode.getView( row, position, convertView );
        final View itemView;

        // Only the first row gets the button; the base view takes the fill space and the button
        // sits after it.
        if( position == 0 )
        {
            final StyleProvider sp = StyleProvider.get();
            final Context ctx = baseView.getContext();
            final ButtonView button = sp.createIconButton(
                ctx,
                DrawableIds.app_action_settings_24,
                ResourceDrawables.getDrawable( DrawableIds.app_action_settings_24 ),
                ResourceIds.core_button_settings,
                0,
                settingsListener );
            final LinearLayout layout = sp.createLinearLayout( ctx, LinearLayout.HORIZONTAL, Gravity.BOTTOM );
            itemView = layout;
            layout.addView( baseView, LayoutConstants.FILL );
            layout.addView( button, LayoutConstants.BUTTON_PARAMS );
        }
        else
        {
            itemView = baseView;
        }

        return itemView;
    }


    @Override
    public int getViewTypeCount()
    {
        return 1;
    }


    @Override
    public int getItemViewType( final Row row, final int position )
    {
        int viewType = 0;

        // Position 0 reports -1 and every other position reports 0, so the wrapped first row's
        // type differs from the unwrapped rows' type.
        if( position == 0 )
            viewType = -1;

        return viewType;
    }
}
