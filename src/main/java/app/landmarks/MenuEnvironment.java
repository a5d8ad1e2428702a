package app.landmarks;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Where PlaceMenuProviders build their sections: an explorer page, which shows them above what
 * its top places show.
 */
public class MenuEnvironment {

	private final ExplorerPage page;

	public MenuEnvironment(ExplorerPage page) {
		this.page = page;
	}

	public Context getContext() {
		return page.getContext();
	}

	/** Adds the sections of the page's providers, higher priority first. */
	void showSections(ArrayList<PlaceEntry> places) {
		final ArrayList<PlaceMenuProvider> providers = new ArrayList<>();
		for (PlaceEntry entry : places) {
			if (entry.getProvider() != null) {
				providers.add(entry.getProvider());
			}
		}
		Collections.sort(providers, new Comparator<PlaceMenuProvider>() {
			@Override
			public int compare(PlaceMenuProvider a, PlaceMenuProvider b) {
				return Integer.compare(b.getPriority(), a.getPriority());
			}
		});
		for (PlaceMenuProvider provider : providers) {
			final MenuSection[] sections = provider.buildMenuItems(this);
			if (sections != null) {
				for (MenuSection section : sections) {
					page.addContent(new ViewBlock(section.createView()));
				}
			}
		}
	}
}
