/*
 * A background task that refreshes its owner's content view when it runs.
 */
package app.landmarks;

class ScreenOnTask extends BackgroundTask {
      final ScreenUiController owner;

      ScreenOnTask(ScreenUiController owner, Object key) {
         super(key);
         this.owner = owner;
      }

      @Override
      protected void execute() {
         owner.contentView.refresh();
      }
    }
