/*
 * Place view shown while a place loads. It starts with a search icon and the loading text, holds a
 * centered progress bar, and has a secondary message line that stays hidden until text arrives.
 * The async setters post small tasks through handler, which later apply the icon, main text or
 * message line. finishLoading only sets a volatile flag that isFinished reads.
 */
package app.landmarks;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingPlaceView extends PlaceView implements Detachable,GeocodeQuery
    {
    protected final ProgressIndicator        progressBar;
    private volatile boolean finished = false;
    /**
     * Shared with SetStatusTextAction, which keeps it in step with the visibility of the message
     * line.
     */
    volatile boolean         textVisible = false;
    /**
     * Field initializers run right after the super constructor and before the constructor body, so
     * getContext() can be used here.
     */
    TextView         messageView = StyleProvider.get().withGravity(StyleProvider.get().createTextView(getContext(),StyleIds.atk_text_secondary_very_small_italic,(CharSequence)null),
                                                                           Gravity.CENTER); 

    
    public LoadingPlaceView(HostContext ctx,final Place place)
        {
        super(ctx,place);
        
        //
        // message
        //
        messageView.setVisibility(View.GONE);
        
        
        //
        // progress
        //
        progressBar     = StyleProvider.get().createProgressBar(getContext(), Color.LTGRAY);
        progressBar.getProgressDrawable().setTint(ColorUtil.withAlpha(Color.LTGRAY,64));

        addView(StyleProvider.get().setPadding(messageView,5,4,5,2), LayoutConstants.PARAMS_WRAP);
        
        // Two empty FrameLayouts with the same FILL parameters sit on either side of the progress
        // bar and center it in the row.
        LinearLayout row = StyleProvider.get().createLinearLayout(getContext(), LinearLayout.HORIZONTAL);
        row.addView(new FrameLayout(getContext()),LayoutConstants.FILL);
        row.addView(progressBar,LayoutConstants.FILL);
        row.addView(new FrameLayout(getContext()),LayoutConstants.FILL);
        addView(StyleProvider.get().setPadding(row,5,0,5,5),LayoutConstants.PARAMS_FILL);
        
        setIcon_UIT(DrawableIds.app_action_search_24);
        setText_UIT(Resources.getText(StringResourceIds.core_toolkit_loading));
        }
    
    public void finishLoading()
        {
        finished = true;
        }
    
    @Override
    public boolean isFinished()
        {
        return finished;
        }
    
    public void setIconAsync(final int resId)
        {
        handler.post(new SetIconAction(this,this,resId));
        }
    
    public void setTextAsync(final CharSequence text)
        {
        handler.post(new SetTextAction(this,this,text));
        }
    
    @Override
    public boolean onProgress(long current, long total)
        {
        progressBar.onProgress(current, total);
        return true;
        }

    @Override
    public CharSequence setAction(final CharSequence text)
        {
        // Returns the message shown before this call. The update itself is posted, so a null text
        // hides the line only once the posted task runs.
        CharSequence result = messageView.getText();
        handler.post(new SetStatusTextAction(this,this,text));
        return result;
        }
    }
