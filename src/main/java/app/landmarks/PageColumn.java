package app.landmarks;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * The column of a page's rows, which the page puts in a scroll view.
 */
public class PageColumn extends LinearLayout {

    public PageColumn(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void toTop() {
        if (getParent() instanceof ScrollView) ((ScrollView) getParent()).fullScroll(View.FOCUS_UP);
    }

    public void toBottom() {
        if (getParent() instanceof ScrollView) ((ScrollView) getParent()).fullScroll(View.FOCUS_DOWN);
    }
}
