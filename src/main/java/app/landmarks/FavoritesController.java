/*
 * Keeps the favorite map sets of the current workspace: it loads them from a workspace file on
 * start and on each workspace switch, shows them in FavoritesPanel and writes them back when they
 * change. The constructor only gathers services; onStart registers listeners and loads the sets,
 * and the uiCreated event then calls attachScreen, which reads the map view, so session,
 * mapPainter and mapEvents stay null until then. Showing a set marks it active and subscribes to
 * painter changes, and the next change to the painted maps deactivates every set. The dirty flag
 * records unsaved active-state changes, which save events and workspace switches write out.
 */
package app.landmarks;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Set;

/**
 * Tool panel controlling favorite map sets. Takes care of UI and IO tasks
 * related to favorite map sets.
 */
public class FavoritesController implements AttachableFeature, Detachable2, Clickable {

	final HostContext				activity;
	/**
	 * Set in attachScreen; showSetItems passes it the layers, a mode and the task to run next.
	 */
	OpacityController			painterLoader;
	final WorkspaceList				workspaceSets;
	/**
	 * Sets of the current workspace in file order; loadSets replaces the whole list and writeSets
	 * stores it in this order.
	 */
	final ArrayList<FavoriteSet>	sets;
	final MapRequests				mapRequests;
	/**
	 * Null until attachScreen runs on uiCreated.
	 */
	MapController				mapPainter;
	private final FavoriteSetEvents	setListeners	= new FavoriteSetEvents();
	private final MapsSubmenu		mapsSubmenu;

	private final AppContext				context;
	private ScreenUiController		session;
	private final ScreenEvents				eventBus;
	private final WorkspaceEvents	workspaceEvents;
	private final Settings2					settings;
	private MapEvents					mapEvents;
	private SubmenuEvents		viewEvents;
	private final FavoritesPanel	favoritesPanel;
	/**
	 * While true, afterPaintersChanging events do not call resumeSetRefresh; showSetItems sets it
	 * only around its own painter calls.
	 */
	private boolean							suppressRefresh	= false;
	/**
	 * Set whenever a set's active flag changes or resumeSetRefresh clears them all; cleared by a
	 * fresh load or a successful write. Save and switch events write only while it is true.
	 */
	private boolean							dirty			= false;
	/**
	 * True while at least one set is active and this controller is subscribed to
	 * afterPaintersChanging and onPainterAttributesChanged; setSetActive and resumeSetRefresh keep
	 * the two in step.
	 */
	private boolean							listening		= false;

	/**
	 * The same context serves as both the factory's first argument and its host, and the factory
	 * carries the maps submenu item.
	 */
	public static FeatureFactoryBase createFavoritesFragment(AppContext context_) {
		return new FavoritesFragmentFactory(
				context_,
				ResourceIds.maps_submenu_favorites_title,
				context_)
				.withMenuItem(MapsSubmenu.menuItem);
	}
	
	/**
	 * Registers no listener; onStart must run before any event reaches this controller.
	 */
	public FavoritesController(AppContext context_) {
		mapsSubmenu = context_.getServices().get(MapsSubmenu.class);
		context = context_;
		settings = context.getSettings();
		activity = context_.getHost();
		eventBus = context_.getState().getEvents();
		workspaceSets = context_.getWorkspaces();
		workspaceEvents = workspaceSets.getEvents();
		mapRequests = mapsSubmenu.getRequests();
		sets = new ArrayList<FavoriteSet>();
		favoritesPanel = new FavoritesPanel(activity.getContext(), this);
	}

	/** The screen's parts, once the start has built the screen (uiCreated); then the active sets listen. */
	private void attachScreen() {
		session = context.getScreenUi();
		mapPainter = session.getMapView();
		painterLoader = mapsSubmenu.getOpacity();
		mapEvents = mapPainter.getEvents();
		viewEvents = mapsSubmenu.getDisplayMenu().getSubmenuEvents();
		// Registered only now because mapEvents and viewEvents come from the screen; handleEvent
		// and onEvent test them for null for events that arrive earlier.
		mapEvents.isCurrentPaintersListSaved.addListener(this);
		viewEvents.beforeSubmenuDisplayedEvent.addListener(this);
		addFavoritesButton();
		// Sets loaded as active in onStart could not subscribe then, since mapEvents was null;
		// this subscribes them now.
		restoreActiveSets();
	}

	@Override
	public void onStart(final GeocodeQuery status) {
		context.getEventSource().restoreEvent.addListener(this, 100);
		context.getEventSource().uiCreated.addListener(this, 60);
		eventBus.saveEvent.addListener(this, 100);
		
		mapRequests.onMapMenu.addListener(this, 50);
		mapRequests.onButtonsCreated.addListener(this, 50);
		mapRequests.onMapListMenu.addListener(this, 101);
		
		workspaceEvents.switched.addListener(this);
		workspaceEvents.workspaceDeleting.addListener(this);
		
		// Runs before loadSets so that any move of the older dot-prefixed file is done before
		// reading.
		workspaceSets.migrateFile(".ws-favorite-maps", "ws-favorite-maps");
		
		loadSets(workspaceSets.getCurrent());

		final FavoriteParticipant favoriteParticipant = context.getServices().find(FavoriteParticipant.class);
		// Optional service: the link is created only when a participant is registered, and the
		// object is not kept.
		if (favoriteParticipant != null) {
			new FavoriteParticipantLink(context, this, favoriteParticipant);
		}
	}

	private void showRestoringStatus(GeocodeQuery status) {
		status.setMessage(Resources.getString(ResourceIds.maps_submenu_favorites_title) + StringUtils.SEPARATOR + Resources.getString(ResourceIds.core_loader_restoring));
	}

	/**
	 * The bookmark button becomes the anchor of a favorites group in the display menu, and the
	 * favorites panel is that group's item.
	 */
	private void addFavoritesButton() {
		final NewSetMenuListener clickListener = new NewSetMenuListener(this, this);
		
		final View favoritesButton = StyleProvider.get()
				.setPadding(StyleProvider.get()
					.createIconButton(
						activity.getContext(),
						DrawableIds.app_action_bookmark_24,
						ResourceDrawables.getDrawable(DrawableIds.app_action_bookmark_24),
						ResourceIds.maps_favorites_save_as,
						2,
						clickListener), 3, 0, 4, 0);
		mapsSubmenu.getDisplayMenu().addChildItem(
			new MenuGroup(ResourceIds.maps_submenu_favorites_title)
				.setAnchor(favoritesButton)
				.addChildAt(new ViewMenuItem(favoritesPanel), 50),
			5);
	}

	/**
	 * @return Events notified when a favorite set has been displayed.
	 */
	public FavoriteSetEvents getSetListeners() {
		return setListeners;
	}

	/**
	 * Loads the set of favorite maps, clears any pre-existing set. This method
	 * unconditionally loads and replaces any existing set of favorites. Callers
	 * should make sure that is what they want it to do.
	 */
	private void loadSets(Workspace workspace) {
		// Reset any existing list
		sets.clear();

		// Lookup order is ws-favorite-maps, then .ws-favorite-maps, then custom_map_sets.fav, the
		// last only in the default workspace; the first existing file is read and nothing is
		// merged. The folder path and file name are joined by plain concatenation with no
		// separator added.
		final File workspaceFavoriteFilePathV2 = new File(workspace.getFolder().getPath() + "ws-favorite-maps");
		if (FileUtils.exists(workspaceFavoriteFilePathV2)) {
			readSets(workspace, workspaceFavoriteFilePathV2);
		} else {
			// Read the previous format file (.ws-favorite-maps)
			final File workspaceFavoriteFilePath = new File(workspace.getFolder().getPath() + ".ws-favorite-maps");
			if (FileUtils.exists(workspaceFavoriteFilePath)) {
				readSets(workspace, workspaceFavoriteFilePath);
			} else {
				// Read the legacy file (custom_map_sets.fav)
				if (workspaceSets.isDefault(workspace)) {
					final File fallbackSetsFile = new File(workspace.getFolder().getPath() + "custom_map_sets.fav");
					if (FileUtils.exists(fallbackSetsFile)) {
						readSets(workspace, fallbackSetsFile);
					}
				}
			}
		}

		// Updates the associated panel
		dirty = false;
		Log.info(this, sets.size() + " favorite set(s) restored");
		favoritesPanel.refresh();
	}

	/**
	 * Format is an int version, an int count, then that many sets. Versions up to 2 use
	 * readLegacy, 3 and 4 use read, and only versions up to 3 get cleanAppPaths; any other version
	 * adds no set and raises no error. Null sets are skipped, so the list can be shorter than the
	 * count.
	 */
	private void readSets(Workspace workspace, File file) {
		Log.info(this, "reading favorite sets from " + file + "...");

		// Declared outside the try so the failure log can show how far reading got; -1 means not
		// yet read.
		int version = -1, nb = -1;
		try (final DataInputStream dis = new DataInputStream(FileUtils.openInputStream(file))) {

			version = dis.readInt();
			nb = dis.readInt();
			if (version <= 2) {
				for (int i = 0; i < nb; i++) {
					final FavoriteSet set = FavoriteSet.readLegacy(activity.getContext(), dis,
						version);
					if (set != null) {
						cleanAppPaths(set.getAttributes());
						sets.add(set);
					}
				}
			} else if (version == 3) {
				for (int i = 0; i < nb; i++) {
					final FavoriteSet set = FavoriteSet.read(activity.getContext(), dis,
						version);
					if (set != null) {
						cleanAppPaths(set.getAttributes());
						sets.add(set);
					}
				}
			} else if (version == 4) {
				// This is the current favorite set format
				for (int i = 0; i < nb; i++) {
					final FavoriteSet set = FavoriteSet.read(activity.getContext(), dis,
						version);
					if (set != null) {
						sets.add(set);
					}
				}
			}
		} catch (Throwable error) {
			// A permission error only logs a warning and leaves the file in place. Any other error
			// renames the file with a .broken suffix and writes the sets read so far to
			// ws-favorite-maps, so a partial list takes its place.
			if (ErrorTypes.isPermissionError(error)) {
				Log.warn(this, "_doReadFavoriteSets_BT",
					Resources.getString(ResourceIds.maps_favorites_item) + StringUtils.SEPARATOR + Resources.getString(ResourceIds.core_toolkit_permissions_not_granted_s));
			} else {
				Log.error(this, error, "_doReadFavoriteSets_BT");
				Log.warn(this, "_doReadFavoriteSets_BT", "Failed to restore favorite sets (version: " + version + ", total sets: " + nb + ", restored sets: " + sets.size()
					+ "): " + Log.describe(error));
				
				//this is probably a corrupt file
				file.renameTo(new File(file.getAbsolutePath()+".broken"));
				writeSets(workspace, true, "exception while reading sets");
			}
		}
	}

	/**
	 * Ensure that path attributes of the specified favorite set description are
	 * in sync with application's path.
	 * 
	 * @param set Favorite set description.
	 */
	private Attributes cleanAppPaths(Attributes set) {
		try {
			if (set != null) {
				// Loops over a copy of the key set, so the put calls inside never touch the
				// collection being iterated.
				for (String name : new ArrayList<>(set.keySet())) {
					// Only string attributes whose names start with Map_Painter_ are treated as
					// paths; Map_Painter_Nb is skipped, and displaySet reads it as a number.
					if (name.startsWith("Map_Painter_") && !name.equals("Map_Painter_Nb") && set.get(name) instanceof String) {
						final String path = set.getValue(name);
						if (path != null && path.indexOf('/') >= 0) {
							// Only values containing a slash are rewritten: spec[0] is kept and
							// spec[1] becomes the current workspace's folder path plus the file
							// name of spec[1].
							final String[] spec = StringUtils.split(path);
							set.put(name, StringUtils.makeKey(spec[0], workspaceSets.getCurrent().getFolder().getPath() + FileUtils.getFileName(spec[1])));
						}
					}
				}
				return set;
			} else {
				return set;
			}
		} catch (Throwable error) {
			Log.error(this, error, "_doCleanupAppPath");
			return set;
		}
	}

	/**
	 * Save the current list of favorite sets, this works in background.
	 * 
	 * @param callback Optional callback.
	 */
	private void saveSetsAsync(BackgroundTask callback) {
		// SaveSetsTask goes to the runner together with the writer and pushes the whole list to
		// the panel.
		final SaveSetsTask uiUpdater = new SaveSetsTask(this, this);
		final FavoritesSetsWriter writer = new FavoritesSetsWriter(this, callback);
		final ProgressRunner directoryChooser = new ProgressRunner(activity, Resources.getString(ResourceIds.maps_favorites_save_as), "FavoriteSetsSaver");
		directoryChooser.run(writer, uiUpdater);
	}
	
	/**
	 * Writes version 4, the set count and each set's attributes to ws-favorite-maps, or deletes
	 * that file when the list is empty. It then deletes .ws-favorite-maps, and custom_map_sets.fav
	 * only in the default workspace. Any error returns false: report true only logs a warning,
	 * report false shows an error dialog unless ErrorHandler handles the error. The context string
	 * only labels the log.
	 */
	boolean writeSets(Workspace workspace, boolean report, String context) {
		try {
			final File workspaceFavoriteFilePathV2 = new File(workspace.getFolder().getPath() + "ws-favorite-maps");
			
			Log.info(this, "writing favorite sets (" + context + ")...");
			if (sets.size() != 0) {
				try (final DataOutputStream dos = new DataOutputStream(FileUtils.openOutput(workspaceFavoriteFilePathV2))) {
				dos.writeInt(4);
				dos.writeInt(sets.size());
				for (FavoriteSet set : sets) {
					Attributes.write(dos, set.getAttributes());
				}
				}
				Log.info(this, sets.size() + " favorite set(s) written to " + workspaceFavoriteFilePathV2);
			} else {
				FileUtils.delete(workspaceFavoriteFilePathV2);
				Log.info(this, "no more favorite set, deleting the file");
			}
			//delete old files
			FileUtils.delete(new File(workspace.getFolder().getPath() + ".ws-favorite-maps"));
			if (workspaceSets.isDefault(workspace)) {
				//don't delete fallback except by the owner workspace
				FileUtils.delete(new File(workspace.getFolder().getPath() + "custom_map_sets.fav"));
			}
			// Reached only after the write and every deletion succeed, so a failure leaves dirty
			// as it was.
			dirty = false;
			return true;
		} catch (Throwable expt) {
			Log.error(this, expt, "_doSaveFavoriteSets_BT");
			if (report) {
				Log.warn(this, "_doSaveFavoriteSets_BT", "Failed to save favorite sets: " + Log.describe(expt));
			} else if (!ErrorHandler.handle(activity, expt)) {
				DialogFactory.showError(
					activity,
					(CharSequence) ("Failed to save favorite sets: " + Log.describe(expt)));
			}
			return false;
		}
	}
	
	/**
	 * Callback executed after favorite sets are written to disk.
	 */
	void updateSets(ArrayList<FavoriteSet> setsToUpdate) {
		favoritesPanel.setSets(setsToUpdate);
		// Needs session, so this runs only after attachScreen.
		session.getContentView().invalidate();
	}

	/**
	 * Ask user to choose a name, actual save if valid.
	 */
	public void promptSaveSet(Attributes defaults,
			FavoriteSet reusedSet, BackgroundTask callback) {
		final SetNameListener nameListener = new SetNameListener(this, reusedSet, defaults, callback);
		final InputDialog dialog = new InputDialog(activity.getContext(), ResourceIds.maps_favorites_save_as, nameListener);
		// Only the name attribute fills the dialog, and only when defaults exist; SetNameListener
		// gets the reused set, the defaults and the callback.
		if (defaults != null) {
			dialog.setText(defaults.getValue("name"));
		}
		dialog.show();
	}

	/**
	 * @param callback optional function that is called when the favorite set is
	 *            considered created.
	 */
	void onCreateNewSet(final Attributes params,
			FavoriteSet reusedCreator, final BackgroundTask callback,
			final boolean selectAfterCreation) {
		try {
			// A reused set is taken as it is; otherwise a new set is built from params and the
			// current map view.
			final FavoriteSet favoriteSet =
				reusedCreator != null ? reusedCreator : FavoriteSet.create(
					activity.getContext(), params, mapPainter);

			if (favoriteSet != null) {
				// Sets are matched by key with equals: the first match opens the replace dialog
				// and nothing is added yet. A null key skips the check, so sets without keys are
				// never treated as duplicates.
				if (favoriteSet.getKey() != null) {
					for (FavoriteSet set : sets) {
						// First check for existing favorite set
						if (set.getKey() != null && set.getKey().equals(favoriteSet.getKey())) {
							confirmReplaceSet(favoriteSet, set, callback,
								selectAfterCreation);
							return;
						}
					}
				}

				addSet(favoriteSet, callback, selectAfterCreation);
			}
		} catch (Throwable error) {
			Log.error(this, error, "_onCreateNewFavoriteSet_UIT");
		}
	}

	private void confirmReplaceSet(final FavoriteSet set, FavoriteSet setToReplace,
			BackgroundTask callback, boolean activate) {
		// ReplaceSetListener gets both the old and the new set, the callback and the activate
		// flag, and decides on the dialog answer.
		final ReplaceSetListener confirmListener = new ReplaceSetListener(this,
			this, setToReplace, set, callback, activate);
		DialogFactory.showInformation(activity, Resources.getString(ResourceIds.maps_favorites_save_as),
			Resources.getString(ResourceIds.core_toolkit_question_replace_existing_item_s), ResourceIds.core_button_yes,
			ResourceIds.core_button_no, ResourceIds.core_button_cancel, confirmListener);
	}

	void addSet(final FavoriteSet set, BackgroundTask callback,
			final boolean selectAfterCreation) {
		// Appends at the end, activates the set first when asked, then writes the whole list in
		// the background with the callback.
		sets.add(set);
		if (selectAfterCreation) {
			setSetActive(set, true);
		}
		saveSetsAsync(callback);
	}

	/**
	 * Removes a favorite set and saves the list.
	 */
	public void deleteSet(FavoriteSet set) {
		try {
			// remove uses equals; a null or absent set does nothing and saves nothing.
			if (set != null && sets.remove(set)) {
				// deactivate set if active
				if (set.isActive()) {
					// Called after the removal, so setSetActive works out listening from the
					// remaining sets only.
					setSetActive(set, false);
				}
				// save
				saveSetsAsync(null);
			}
		} catch (Throwable error) {
			Log.error(this, error, "doDeleteSet_UIT");
		}
	}

	/**
	 * Change the name of a favorite set.
	 * 
	 * @param name New name.
	 */
	public void renameSet(FavoriteSet set, String name) {
		if (set != null) {
			try {
				// The new name is kept by writing the whole list; a null set does nothing.
				set.setName(name);
				saveSetsAsync(null);
			} catch (Throwable error) {
				Log.error(this, error, "doRenameSet_UIT");
			}
		}
	}

	/**
	 * Display a favorite set on the map, its maps being loaded in background.
	 */
	public void displaySet(final FavoriteSet set, final int mode) {
		session.getActionMenu().closeSubmenu();
		// Map_Painter_Nb is read as a long with default 0; a set with no maps clears every painter
		// instead of loading anything.
		if (set.getAttributes().getLong("Map_Painter_Nb", 0) > 0L) {
			final FavoriteSetDisplayListener callback = new FavoriteSetDisplayListener(
				this, set, mode);
			final ProgressRunner directoryChooser = new ProgressRunner(activity, set.getName(Resources.getString(ResourceIds.maps_favorites_item)),
				"FavoriteSetDisplayed");
			// FavoriteSetDisplayListener gets the set and the mode and runs under a progress
			// runner titled with the set's name.
			directoryChooser.start(callback);
		} else {
			mapPainter.removeAllPainters((BackgroundTask) null);
		}
	}

	/**
	 * Display the confirm dialog when the set of favorite is out of the
	 * current map bounds.
	 * 
	 * @param layers List of layers to display.
	 * @param mode Display mode, -1 to display or hide on the map depending
	 *            on its current state.
	 */
	void displaySetOnMap(final FavoriteSet set,
			ArrayList<MapLayer> layers, int mode) {
		try {
			// Display each map of the set
			if (layers != null && layers.size() > 0) {
				final LayerInfo mapFile =
					layers.get(0).getInfo();
				// Shows at once when the setting is off, when the first layer has no outline, or
				// when isInBounds finds a covering map; otherwise it asks, and only the positive
				// button shows the set.
				if (!AppServices.settings.getBoolean(
					"maps.features.favorites.ask_if_outofbounds", true) || !mapFile.isOutline()
					|| isInBounds(layers)) {
					showSetItems(set, layers, mode, null);
				} else {
					final DialogClickListener confirmListener = new DialogClickListener(this) {
						@Override
						public void handleClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON_POSITIVE) {
								showSetItems(set, layers, mode, null);
							}
						}
					};
					DialogFactory.showInformation(activity, Resources.getString(ResourceIds.maps_confirm_outbound_title), Resources.getString(ResourceIds.maps_confirm_outbound_desc) + "\n\n" + Resources.getString(ResourceIds.maps_confirm_outbound_desc_slide),
						ResourceIds.core_button_yes, ResourceIds.core_button_no, ResourceIds.core_button_cancel, confirmListener);
				}
			} else {
				Messages.show(
					activity,
					Resources.getString(ResourceIds.maps_favorites_item) + StringUtils.SEPARATOR + Resources.getString(ResourceIds.core_toolkit_error_occured_s));
			}
		} catch (Throwable error) {
			Log.error(this, error, "_displaySet_UIT");
		}
	}

	void showSetItems(FavoriteSet set,
			ArrayList<MapLayer> layers, int mode, BackgroundTask callback) {
		// Mode -1 toggles. An unlocked, toggleable set is removed when all its layers are painted,
		// and otherwise passed to hideLayers with mode 1 and activated. A locked or non-toggleable
		// set goes to hideLayers with mode 0, with ConfirmCallback after the opacity step. Any
		// other mode goes to hideLayers with that mode, followed by ActivateSetTask.
		if (mode == -1) {
			if (!set.isLocked() && FavoriteSet.isToggleable(layers)) {
				set.updateState();
				
				if (allPainted(layers)) {
					// all maps of the set are displayed, remove them
					this.suppressRefresh = true;
					for (MapLayer l : layers) {
						this.mapPainter.removePainter(
							l.getInfo());
					}
					this.suppressRefresh = false;
					// Unlike the show branch, removal posts no set-changed event.
					setSetActive(set, false);
				} else {
					this.suppressRefresh = true;
					painterLoader.hideLayers(layers, 1, callback);
					this.suppressRefresh = false;
					setSetActive(set, true);
					postSetChange(set);
				}
			} else {
				final ConfirmCallback confirmCallback = new ConfirmCallback(this, this, callback, set);
				final BackgroundTask postFadeAction = painterLoader
					.applyCurrentOpacity(confirmCallback);
	
				painterLoader.hideLayers(layers, 0, postFadeAction);
			}
		} else {
			final ActivateSetTask familyPainterActivator = new ActivateSetTask(this, this, callback, mode, set);
			final BackgroundTask decreaseEvent = painterLoader
				.applyIfUnset(mode, familyPainterActivator);
			painterLoader.hideLayers(layers, mode, decreaseEvent);
		}
	}

	void postSetChange(FavoriteSet set) {
		// Goes to setListeners.setChanged, the events that getSetListeners exposes.
		EventRegistry.post(setListeners.setChanged, set);
	}

	private boolean allPainted(ArrayList<MapLayer> layers) {
		// Returns true for an empty list, since no layer fails the check.
		for (final MapLayer layer : layers) {
			if (!mapPainter.isPainted(
				layer.getInfo())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return true if a map of the list covers the current map position.
	 */
	private boolean isInBounds(ArrayList<MapLayer> painters) {
		boolean withBounds = false;

		final LayerInfo position = mapPainter.getSource();
		for (final MapLayer painter : painters) {
			final LayerInfo f = painter.getInfo();
			// The first pass skips isLayer entries; any other map that has no outline or shares
			// the position's source answers true at once.
			if (f.isLayer()) {
				continue;
			}
			if (!f.isOutline() || f.isSameSource(position)) {
				return true;
			}
			withBounds = true;
		}
		// withBounds stays false only when every entry is isLayer or the list is empty; those
		// entries then get the same check. For example, a single outlined isLayer entry on another
		// source returns false.
		if (!withBounds) {
			// Only overlays in the list, check them
			for (final MapLayer painter : painters) {
				final LayerInfo f = painter.getInfo();
				if (f.isLayer() && (!f.isOutline() || f.isSameSource(position))) {
					return true;
				}
			}
			return false;
		}

		// All maps have bounds and none contains the position
		return false;
	}

	/**
	 * Deactivates all sets once the displayed maps have changed.
	 */
	private void resumeSetRefresh() {
		// Does nothing unless listening; otherwise every set becomes inactive, both map listeners
		// are removed and dirty is set, so a later save event writes the inactive flags.
		if (listening) {
			for (FavoriteSet set : sets) {
				set.setActive(false);
			}

			listening = false;
			mapEvents.afterPaintersChanging.removeListener(this);
			mapEvents.onPainterAttributesChanged.removeListener(this);
			dirty = true;
			favoritesPanel.refresh();
		}
	}

	/**
	 * Changes only the set that is the same object, then works out listening from all sets: both
	 * map listeners are added when listening turns on and removed when it turns off, so each is
	 * added once. For example, with A active and B inactive, setSetActive(A, false) finds no
	 * active set and removes both. Always marks dirty and refreshes the panel.
	 */
	void setSetActive(FavoriteSet set, boolean active) {
		boolean stillListening = false;
		for (FavoriteSet x : sets) {
			if (set == x) {
				x.setActive(active);
			}
			if (x.isActive()) {
				stillListening = true;
			}
		}
		if (listening != stillListening) {
			if (stillListening) {
				mapEvents.afterPaintersChanging.addListener(this);
				mapEvents.onPainterAttributesChanged.addListener(this);
			} else {
				mapEvents.afterPaintersChanging.removeListener(this);
				mapEvents.onPainterAttributesChanged.removeListener(this);
			}
			listening = stillListening;
		}
		dirty = true;
		favoritesPanel.refresh();
	}

	/**
	 * Runs each set loaded as active through setSetActive so listening matches them; dirty is then
	 * reset because these are the saved states.
	 */
	private void restoreActiveSets() {
		for (final FavoriteSet set : sets) {
			if (set.isActive()) {
				setSetActive(set, true);
			}
		}
		dirty = false;
	}

	private void addMenuItem(final BaseMenuView menu,
			final LayerInfo data) {
		// The save-as entry, ordered 98, is bound to this menu and this layer.
		final CreateFavoriteClickListener clickListener = new CreateFavoriteClickListener(
			this, menu, data);
		menu.addItem(new MenuItem(ResourceIds.maps_favorites_save_as,
			DrawableIds.app_action_bookmark_24, clickListener).setOrder(98));
	}

	void createFavoriteFromMap(final Context menu, 
			final LayerInfo data) {
		// The parameter named menu is an Android context; it is wrapped for the progress runner
		// and kept for the later dialogs.
		final FavoriteFromMapCreator cmd = new FavoriteFromMapCreator(this, data, menu);
		new ProgressRunner(new ActivityContext(menu),
			ResourceIds.maps_favorites_save_as, "FavoriteMapFromMenuCreator").start(cmd);
	}

	public void saveNewSet(BackgroundTask callback) {
		// Neither defaults nor a reused set, so the name dialog opens empty.
		promptSaveSet(null, null, callback);
	}

	private void addFavoriteButton(final ToolbarView button) {
		// Runs once per onButtonsCreated event; the image is tagged with its toolbar, which is the
		// one refreshed after the save.
		final BookmarkMenuListener listener = new BookmarkMenuListener(this, this, button);
		final ImageActionButton image = new ImageActionButton(button.getContext(),
			DrawableIds.app_action_bookmark_24,
			ResourceIds.maps_favorites_save_as,
			listener);
		image.setTag(button);
		button.addButton(image);
	}

	/**
	 * Adds a hint on saving favorites to a non-empty map list.
	 */
	private void addCreateHint(BaseMenuView menu, MenuEntry parentEntry) {
		// An empty map list gets no hint.
		if (parentEntry.getItemCount() > 0) {
			final MenuItem item = new MenuItem(
				StyleProvider.get().setPadding(StyleProvider.get().createTextView(menu.getContext(),
					StyleIds.atk_framework_dialog_complex_description, Resources.getText(ResourceIds.maps_favorites_create_to_save_s)),
					32, 0, 4, 4));
			parentEntry.addItem(item);
		}
	}
	
	/**
	 * Runs on workspace deletion and removes only the two per-workspace files, leaving
	 * custom_map_sets.fav; failures only log a warning.
	 */
	private void deleteSetFiles(Workspace workspace) {
		try {
			final File workspaceFavoriteFilePathV2 = new File(workspace.getFolder().getPath() + "ws-favorite-maps");
			FileUtils.delete(workspaceFavoriteFilePathV2);
			final File workspaceFavoriteFilePath = new File(workspace.getFolder().getPath() + ".ws-favorite-maps");
			FileUtils.delete(workspaceFavoriteFilePath);
		} catch (Throwable expt) {
			Log.warning(this, "_onWorkspaceDeleted_BT", Log.describe(expt));
		}
	}
	
	private boolean confirmUnsavedSets(HostContext screen, BackgroundTask callback) {
		// While listening, the displayed maps belong to an active set, so the callback runs at
		// once; otherwise a yes/no/cancel dialog decides. Returns true in both cases.
		if (listening) {
			// The displayed maps belong to an active favorite set
			TaskRunner.execute(callback);
		} else {
			final UnsavedChangesDialogListener onPositive = new UnsavedChangesDialogListener(
				this, this, callback);
			final DiscardChangesListener onNegative = new DiscardChangesListener(
				this, callback);
			DialogFactory.showInformation(screen,
				Resources.getString(ResourceIds.maps_submenu_displayed_maps), Resources
					.getString(ResourceIds.maps_favorites_unsaved_list_s)
					+ " \n\n" + Resources.getString(ResourceIds.maps_favorites_ask_save_list_s),
				ResourceIds.core_button_yes, ResourceIds.core_button_no,
				ResourceIds.core_button_cancel, onPositive, onNegative);
		}
		return true;
	}
	
	@Override
	public boolean handleEvent(EventKey eventId, EventData paint) {
		// Only isCurrentPaintersListSaved is answered; its data must hold a HostContext and a
		// BackgroundTask.
		if (mapEvents != null && eventId == mapEvents.isCurrentPaintersListSaved) {
			final HostContext screen = paint.get(HostContext.class);
			final BackgroundTask callback = paint.get(BackgroundTask.class);
			return confirmUnsavedSets(screen, callback);
		}
		return false;
	}

	@Override
	public void onEvent(EventKey eventId, EventData paint) {
		// Dispatches by event identity; the map and submenu events are tested for null fields
		// because they are set only in attachScreen.
		if (eventId == context.getEventSource().uiCreated) {
			attachScreen();
		} else if (viewEvents != null && eventId == viewEvents.beforeSubmenuDisplayedEvent) {
			if (favoritesPanel.isVisible()) {
				favoritesPanel.setSets(sets);
			}
		} else if (mapEvents != null && eventId == mapEvents.afterPaintersChanging) {
			// The Boolean is unboxed; only a true change arriving while suppressRefresh is false
			// deactivates the sets.
			final boolean changed = paint.get(Boolean.class);
			if (changed && !suppressRefresh) {
				resumeSetRefresh();
			}
		} else if (mapEvents != null && eventId == mapEvents.onPainterAttributesChanged) {
			resumeSetRefresh();
		} else if (eventId == mapRequests.onMapMenu) {
			addMenuItem(
				paint.get(BaseMenuView.class), 
				paint.get(LayerInfo.class));
		} else if (eventId == mapRequests.onButtonsCreated) {
			addFavoriteButton(
				paint.get(ToolbarView.class));
		} else if (eventId == mapRequests.onMapListMenu) {
			// map list popup window
			addCreateHint(
				(BaseMenuView) paint.get(0), 
				(MenuEntry) paint.get(4));
		} else if (eventId == workspaceEvents.switched) {
			// Unsaved changes are written to the workspace at position 0 before the one at
			// position 4 is loaded and its active sets restored.
			if (dirty) {
				paint.get(GeocodeQuery.class).setMessage(Resources.getString(ResourceIds.maps_submenu_favorites_title));
				writeSets(
					(Workspace) paint.get(0),
					true,
					"current set changed");
			}
			paint.get(GeocodeQuery.class).setMessage(Resources.getString(ResourceIds.maps_submenu_favorites_title));
			loadSets(
				(Workspace) paint.get(4));
			restoreActiveSets();
		} else if (eventId == workspaceEvents.workspaceDeleting) {
			deleteSetFiles(
				paint.get(Workspace.class));
		} else if (eventId == context.getEventSource().restoreEvent) {
			showRestoringStatus(paint.get(GeocodeQuery.class));
		} else if (eventId == eventBus.saveEvent) {
			// Writes synchronously inside this handler, to the current workspace, and only when
			// dirty.
			if (dirty) {
				//immediate save if there are unsaved changes
				writeSets(
					workspaceSets.getCurrent(),
					true,
					"current set changed");
			}
		}
	}
}
