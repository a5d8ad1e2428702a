/*
 * Small static helpers for the SQLite journal mode, intent clip data, scroll bars, image alpha and
 * view backgrounds.
 */
package app.landmarks;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class ViewCompat {
	public static void setJournalModeDelete(SQLiteDatabase db) {
		Cursor cursor = db.rawQuery("PRAGMA journal_mode=DELETE", null);
		try {
			cursor.moveToFirst();
		} finally {
			cursor.close();
		}
		db.disableWriteAheadLogging();
	}
	public static void setClipDataUri(@NonNull Intent intent, CharSequence label, Uri uri) {
		intent.setClipData(ClipData.newRawUri(label, uri));
	}
	public static void disableScrollbarFade(View view) {
		view.setScrollbarFadingEnabled(false);
		// The maximal delay before fading backs up the call above, so the bars stay visible.
		view.setScrollBarDefaultDelayBeforeFade(Integer.MAX_VALUE);
	}
	public static void setImageAlpha(@NonNull ImageView imageView, int alpha) {
		imageView.setImageAlpha(alpha);
	}
	public static void setBackgroundDrawable(View view, Drawable background) {
		view.setBackground(background);
	}
}
