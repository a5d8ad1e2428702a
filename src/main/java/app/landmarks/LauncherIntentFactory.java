/*
 * Builds an intent that starts the given component as an app entry point, using the main action
 * and launcher category.
 */
package app.landmarks;

import android.content.ComponentName;
import android.content.Intent;

class LauncherIntentFactory implements IntentFactory {

    @Override
    public Intent createLauncherIntent(ComponentName componentName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(componentName);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return intent;
    }
}
