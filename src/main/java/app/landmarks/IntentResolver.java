/*
 * Delegates intent work to IntentSupport; for resolving an intent and a label, a null answer falls
 * back to the base class.
 */
package app.landmarks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

class IntentResolver extends IntentResolverBase {

    @Override
    public Intent resolveIntent(Activity activity) {
	Intent intent = IntentSupport.resolve(activity);
	return intent == null ? fallbackIntent(activity) : intent;
    }

    /**
     * Used when IntentSupport resolves no intent; returns the base class's own resolution.
     */
    Intent fallbackIntent(Activity activity) {
	return super.resolveIntent(activity);
    }

    @Override
    public boolean canHandle(Activity activity, Intent intent) {
	return IntentSupport.canHandle(activity, intent);
    }

    @Override
    public void handle(Activity activity, Intent intent) {
	IntentSupport.handle(activity, intent);
    }

    @Override
    public String resolveLabel(Context context, ActivityInfo info) {
	// A null label from IntentSupport defers to the base class's label.
	String label = IntentSupport.label(info);
	return label == null ? super.resolveLabel(context, info) : label;
    }
}
