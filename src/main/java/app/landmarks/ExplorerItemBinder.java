/*
 * Fills explorer rows and detail sections for landmark sessions, folders, collections and
 * waypoints when the shared event hub reports them. The constructor subscribes to the added and
 * details events, plus selected in debug builds, and release() removes the same set. handleEvent
 * sends an added node to one of four fill methods by item type. Those methods set the row title,
 * bind a map renderer when the node is live and has an explorer panel, and write metadata fields.
 * For the current session, email and password rows are also built, and their button listeners call
 * back into viewFactory.
 */
package app.landmarks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Set;

public class ExplorerItemBinder implements Overlay, Detachable2, Clickable {
    private final AppContext host;
    private final FeatureSet resources;
    private final ScreenUiController settings;
    /**
     * Package-visible because the account listeners reach it through their owner field to open the
     * email, verify and password editors.
     */
    final LdksActions viewFactory;
    private final LandmarksSession model;
    private final CoreEvents eventHub;

    public ExplorerItemBinder(AppContext ui, FeatureSet features, LandmarksSession m) {
        host = ui;
        settings = ui.getScreenUi();
        resources = features;
        model = m;
        viewFactory = model.getExplorer();
        eventHub = resources.getEvents();
        // Listeners on added and details are always registered, but selected only when Log.DEBUG
        // is set. release() must mirror this exactly.
        eventHub.added.addListener(this, 0);
        eventHub.details.addListener(this, 0);
        if (Log.DEBUG) {
            eventHub.selected.addListener(this, 0);
        }
    }

    @Override
    public void release() {
        eventHub.added.removeListener(this);
        eventHub.details.removeListener(this);
        if (Log.DEBUG) {
            eventHub.selected.removeListener(this);
        }
    }

    @Override
    public boolean handleEvent(EventKey eventId, EventData data) {
        // Only added events are consumed here; details and selected events arrive through onEvent,
        // and returning false reports the event as not handled.
        if (eventId != eventHub.added) {
            return false;
        }
        // The type checks run in this order and the first match wins. Waypoint and folder rows get
        // a builder that also takes the feature mode.
        ItemNode node = (ItemNode) data.getFirst();
        if (node.getItem() instanceof LabeledId) {
            fillLandmarkRow(node, new RowBuilder(node), node.getAs(LabeledId.class));
            return true;
        }
        if (node.getItem() instanceof ElectionNode) {
            fillWaypointRow(node, new RowBuilder(node, resources.getMode()), node.getAs(ElectionNode.class));
            return true;
        }
        if (node.getItem() instanceof AccessRegion) {
            fillCollectionRow(node, new RowBuilder(node), node.getAs(AccessRegion.class));
            return true;
        }
        if (node.getItem() instanceof LocalAccess) {
            fillFolderRow(node, new RowBuilder(node, resources.getMode()), node.getAs(LocalAccess.class));
            return true;
        }
        return false;
    }

    @Override
    public void onEvent(EventKey eventId, EventData data) {
        // For details events the first slot holds the item and the second a list of extra fields;
        // an AccessNode item gets its range end appended there as an encoded username.
        if (eventId == eventHub.details) {
            Object item = data.getFirst();
            if (item instanceof AccessNode) {
                AccessNode key = (AccessNode) item;
                ((ArrayList) data.getSecond()).add(new MetadataField(ResourceIds.atk_metadata_username, LdksUtils.encodeId(key.getRangeEnd())));
            }
        } else if (eventId == eventHub.selected) {
            // Selected events only arrive in debug builds, because only then is the listener
            // registered; here the node sits in the first slot and the item in the second.
            Object item2 = data.getSecond();
            if (item2 instanceof AccessNode) {
                addTechnicalInfo((ItemNode) data.getFirst(), (AccessNode) item2);
            }
        }
    }

    private LandmarksMarker resolveRenderer(HostContext activity, Object item) {
        // A renderer already cached for the item is reused. Otherwise folder and category
        // renderers come from the view factory, and any other item type yields null, which makes
        // the callers skip renderer binding.
        LandmarksMarker renderer = NodeCache.find(item, LandmarksMarker.class);
        if (renderer != null) {
            return renderer;
        }
        if (item instanceof AccessNode) {
            return LandmarksFolder.get(viewFactory, (AccessNode) item);
        }
        if (item instanceof AccessRegion) {
            return LandmarksCategory.get(viewFactory, (AccessRegion) item);
        }
        return null;
    }

    private void fillLandmarkRow(ItemNode node, RowBuilder rowB, LabeledId session) {
        rowB.setTitle(ResourceIds.landmarks_ldks_provider_title, session.getTitle());
        NodeSection section = node.getGroup(ResourceIds.core_details_category_metadata).getSection();
        section.addField(ResourceIds.atk_metadata_name, session.getTitle());
        // Debug builds add the numeric session id under a label wrapped in asterisks.
        if (Log.DEBUG) {
            section.addField("*" + Resources.getString(ResourceIds.atk_metadata_id) + "*", Long.toString(session.getId()));
        }
        // Account rows are built only for a live node that shows the model's current session, has
        // an explorer panel attached and has an account present; otherwise only the title and name
        // are shown.
        if (node instanceof LiveItemNode && model.getSessionId() == session.getId()) {
            LiveItemNode node2 = (LiveItemNode) node;
            ExplorerPanel panel = (ExplorerPanel) node2.getExtra("explorer", ExplorerPanel.class);
            if (panel != null) {
                SyncEntry account = model.getAccount();
                if (account != null) {
                    // One refresh task is shared by the verify and edit listeners, so either can
                    // reload this panel after its action.
                    ExplorerRefreshTask refreshTask = new ExplorerRefreshTask(this, this, panel);
                    VerifyEmailListener verifyListener = new VerifyEmailListener(this, panel, account, refreshTask);
                    EditAccountListener editEmail = new EditAccountListener(this, panel, account, refreshTask);
                    ButtonBar emailButtons = new ButtonBar(node2.getContext());
                    NodeRow emailRow = node2.getRowGroup(ResourceIds.atk_metadata_email).getRow();
                    // The row is cleared before it is refilled, so its contents come only from
                    // this pass.
                    emailRow.clear();
                    // A synced account shows its description. An unsynced one shows a warning
                    // banner, its name and a verify button. The edit button is added in both
                    // cases.
                    if (account.isSynced()) {
                        emailRow.setField(ResourceIds.atk_metadata_email, account.getDesc());
                    } else {
                        View verifyView = StyleProvider.get().createWarning(node2.getContext(), Resources.getString(ResourceIds.landmarks_ldks_verify_email_message_s)).getView();
                        LinearLayout root = StyleProvider.get().createLinearLayout(node2.getContext(), LinearLayout.HORIZONTAL, 17);
                        root.addView(verifyView, LayoutConstants.FILL);
                        emailRow.addView(root, LayoutConstants.PARAMS_FILL);
                        emailRow.setField(ResourceIds.atk_metadata_email, account.getName());
                        emailButtons.addButton(ResourceIds.landmarks_ldks_button_verify, verifyListener);
                    }
                    emailButtons.addButton(ResourceIds.core_button_edit, editEmail);
                    emailRow.addButtons(emailButtons);
                    PasswordEditListener editPassword = new PasswordEditListener(this, panel, account);
                    ButtonBar passwordButtons = new ButtonBar(node2.getContext());
                    passwordButtons.addButton(ResourceIds.core_button_edit, editPassword);
                    NodeRow passwordrow = node2.getRowGroup(ResourceIds.atk_metadata_password).getRow();
                    // The password row is cleared and given only an edit button; no value is
                    // displayed.
                    passwordrow.clear();
                    passwordrow.addButtons(passwordButtons);
                }
            }
        }
    }

    private void fillFolderRow(ItemNode node, RowBuilder rowB, LocalAccess key) {
        // The title localizes the folder label and the name localizes a dot placeholder, both
        // through the folder key; comment and keywords are added only when present, and the
        // metadata text only when it is not null.
        rowB.setTitle(ResourceIds.landmarks_ldks_provider_title, key.localize(Resources.getString(ResourceIds.core_explorer_name_folder)));
        NodeSection section = node.getGroup(ResourceIds.core_details_category_metadata).getSection();
        section.addField(ResourceIds.atk_metadata_name, key.localize("·"));
        section.addOptionalField(ResourceIds.atk_metadata_comment, key.getComment());
        section.addOptionalField(ResourceIds.atk_metadata_keywords, key.getKeywords());
        if (key.getMetadataText() != null) {
            section.addNote(key.getMetadataText(), 4);
        }
        // The upper bound is shown as the encoded owner, followed by the visibility text chosen
        // from the access level.
        section.addField(ResourceIds.atk_metadata_username, LdksUtils.encodeId(key.getUpperBound()));
        section.addField(ResourceIds.landmarks_ldks_details_line_visibility, Resources.getString(visibilityTextId(key.getLevel())));
        if (Log.DEBUG) {
            addUpdateInfo(node, key);
        }
    }

    private void fillCollectionRow(ItemNode node, RowBuilder rowB, AccessRegion collection) {
        // A region x of 1 gets the fixed my-landmarks title and name; any other collection is
        // titled from the collection itself with the folder label.
        if (collection.getRegionX() == 1) {
            rowB.setTitle(ResourceIds.landmarks_ldks_provider_title, Resources.getString(ResourceIds.landmarks_ldks_explorer_name_my_landmarks_title));
        } else {
            rowB.setTitle(ResourceIds.landmarks_ldks_provider_title, collection, ResourceIds.core_explorer_name_folder);
        }
        if (node instanceof LiveItemNode) {
            LiveItemNode node2 = (LiveItemNode) node;
            // The renderer binding is attached to both the node and the row. When the row carries
            // a ViewState, the binding also receives its canvas and the screen's map view;
            // otherwise it gets only the host, features and renderer.
            LandmarksMarker view = resolveRenderer(node2.getHost(), collection);
            if (view != null) {
                NodeRow row = rowB.bindRenderer(node2, host, view);
                ExplorerPanel panel2 = (ExplorerPanel) node2.getExtra("explorer", ExplorerPanel.class);
                if (panel2 != null) {
                    RendererBinding pageAdapter = new RendererBinding(panel2);
                    node2.addBinding(pageAdapter);
                    pageAdapter.bind(view, node2, resources);
                    ViewState state = (ViewState) row.getAs(ViewState.class);
                    if (state != null) {
                        pageAdapter.bind(panel2.getHost(), resources, view, state.getCanvas(), settings.getMapView());
                    } else {
                        pageAdapter.bind(panel2.getHost(), resources, view);
                    }
                    row.addBinding(pageAdapter);
                }
            }
        }
        // The folder is looked up in the model cache by the collection's x and y region values.
        // Its comment, keywords, note, owner and visibility then fill the section just as in
        // fillFolderRow.
        LocalAccess key = model.getCache().findFolderIn(collection.getRegionX(), collection.getRegionY());
        NodeSection section = node.getGroup(ResourceIds.core_details_category_metadata).getSection();
        if (collection.getRegionX() == 1) {
            section.addField(ResourceIds.atk_metadata_name, Resources.getString(ResourceIds.landmarks_ldks_explorer_name_my_landmarks_title));
        } else {
            section.addField(ResourceIds.atk_metadata_name, key.localize("·"));
        }
        section.addOptionalField(ResourceIds.atk_metadata_comment, key.getComment());
        section.addOptionalField(ResourceIds.atk_metadata_keywords, key.getKeywords());
        if (key.getMetadataText() != null) {
            section.addNote(key.getMetadataText(), 4);
        }
        section.addField(ResourceIds.atk_metadata_username, LdksUtils.encodeId(key.getUpperBound()));
        section.addField(ResourceIds.landmarks_ldks_details_line_visibility, Resources.getString(visibilityTextId(key.getLevel())));
        if (Log.DEBUG) {
            addUpdateInfo(node, key);
        }
    }

    private void fillWaypointRow(ItemNode node, RowBuilder rowB, ElectionNode item) {
        // The title falls back to the create-public-waypoint label when the item has no name.
        rowB.setTitle(ResourceIds.landmarks_ldks_provider_title, item.nameOr(Resources.getString(ResourceIds.landmarks_ldks_create_public_waypoint_title)));
        CategoryClass icon;
        if (node instanceof LiveItemNode) {
            LiveItemNode node2 = (LiveItemNode) node;
            // Unlike the collection binding, the waypoint binding never receives a canvas or map
            // view.
            LandmarksMarker view = resolveRenderer(node2.getHost(), item);
            if (view != null) {
                NodeRow row = rowB.bindRenderer(node2, host, view);
                ExplorerPanel panel = (ExplorerPanel) node2.getExtra("explorer", ExplorerPanel.class);
                if (panel != null) {
                    RendererBinding pageAdapter = new RendererBinding(panel);
                    node2.addBinding(pageAdapter);
                    pageAdapter.bind(view, node2, resources);
                    row.addBinding(pageAdapter);
                }
            }
        }
        rowB.setSubtitle(item.getName());
        // Name and icon lines appear only for a nonzero category; a missing category class shows a
        // dot in place of the icon.
        if (item.getCategory() != 0) {
            NodeSection section = node.getGroup(ResourceIds.core_details_category_metadata).getSection();
            section.addField(ResourceIds.atk_metadata_name, item.nameOr("·"));
            icon = item.getCategoryClass();
            if (icon != null) {
                section.addIcon(ResourceIds.atk_metadata_icon, icon.getImage(), icon.getColor());
            } else {
                section.addField(ResourceIds.atk_metadata_icon, "·");
            }
        }
        // Timestamp blocks for each owner are always added; debug builds then add the technical
        // section, reading the item as an AccessNode.
        addTimestamps(node, item);
        if (Log.DEBUG) {
            addTechnicalInfo(node, (AccessNode) item);
        }
    }

    private void addTimestamps(ItemNode node, ElectionNode item) {
        TimeList timeList = new TimeList();
        // The item's own owner, its range end, is listed first with its ldks_time in minutes,
        // defaulting to 0. The cast applies before the division, so "3600" becomes 3600 / 60 = 60.
        timeList.add(Long.valueOf(item.getRangeEnd()), (int) Long.parseLong(item.getAttributes().get("ldks_time", "0")) / 60);
        // Each attribute key is parsed as a long child id, so a non-numeric key throws
        // NumberFormatException; each child's ldks_time is converted the same way.
        Set<String> ids = item.getAttributes().getKeys();
        if (ids != null) {
            for (String stringId : ids) {
                long id = Long.parseLong(stringId);
                int time = (int) Long.parseLong(item.getChild(id).get("ldks_time", "0")) / 60;
                timeList.add(Long.valueOf(id), time);
            }
        }
        if (timeList.size() > 0) {
            // Entries are visited from the last index back to the first, and each one adds a
            // details block for its owner id.
            for (int i = timeList.size() - 1; i >= 0; i--) {
                long id2 = ((Long) timeList.get(i).getValue()).longValue();
                addWaypointDetails(node, item.getChild(id2), id2);
            }
        }
    }

    private void addWaypointDetails(ItemNode node, Attributes meta, long id) {
        // The block heading is the encoded id, extended with a separator and a date when ldks_time
        // holds positive seconds; for example, "60" becomes 60000 ms. A missing or zero value
        // leaves only the id.
        String localizedTitle = LdksUtils.encodeId(id);
        String timestamp = meta.getValue("ldks_time");
        if (timestamp != null) {
            long datetime = Long.parseLong(timestamp) * 1000L;
            if (datetime > 0) {
                localizedTitle = localizedTitle + StringUtils.SEPARATOR + AppServices.coordinates.getTimeFormat().formatDateTime(datetime);
            }
        }
        NodeSection section = node.getGroup(ResourceIds.core_details_category_metadata).getSection();
        // Details sections get a styled title view with padding and gravity; other section kinds
        // get plain text.
        if (section instanceof DetailsSection) {
            DetailsSection detailsSection = (DetailsSection) section;
            detailsSection.addView(StyleProvider.get().withGravity((TextView) StyleProvider.get().setPadding(StyleProvider.get().createTextView(detailsSection.getLayout().getContext(), StyleIds.atk_details_line_title, localizedTitle + " "), 4, 1, 4, 1), 21));
        } else {
            section.addText(localizedTitle);
        }
        // Fields are added in this fixed order. Two keys feed the icon label and three feed the
        // URL label.
        addMetadataField(section, meta, ResourceIds.atk_metadata_name, "name");
        addMetadataField(section, meta, ResourceIds.atk_metadata_icon, "ldks_cat");
        addMetadataField(section, meta, ResourceIds.atk_metadata_icon, "ldks_cat_alt");
        addMetadataField(section, meta, ResourceIds.atk_metadata_url, "url");
        addMetadataField(section, meta, ResourceIds.atk_metadata_url, "url2");
        addMetadataField(section, meta, ResourceIds.atk_metadata_url, "url3");
        addMetadataField(section, meta, ResourceIds.atk_metadata_keywords, "keywords");
        addMetadataField(section, meta, ResourceIds.atk_metadata_comment, "ldks_personnal");
        addMetadataField(section, meta, ResourceIds.atk_metadata_description, "desc");
    }

    private void addMetadataField(NodeSection section, Attributes meta, int labelId, String name) {
        // A missing key adds nothing. Icon values are parsed into a category class and shown as an
        // icon, or as "?" when they cannot be parsed; URLs become links, descriptions become
        // notes, and everything else becomes a plain field.
        String value = meta.getValue(name);
        if (value != null) {
            if (labelId == ResourceIds.atk_metadata_icon) {
                CategoryClass icon = IconFactory.parse(value);
                if (icon != null) {
                    section.addIcon(labelId, icon.getImage(), icon.getColor());
                    return;
                } else {
                    section.addField(labelId, "?");
                    return;
                }
            }
            if (labelId == ResourceIds.atk_metadata_url) {
                section.addLink(labelId, value, 2);
            } else if (labelId == ResourceIds.atk_metadata_description) {
                section.addNote(value, 4);
            } else {
                section.addField(labelId, value);
            }
        }
    }

    private int visibilityTextId(AccessLevel level) {
        // NONE maps to private, READ to hidden and WRITE to public; any other level, including
        // null, yields the generic error text id.
        if (level == AccessLevel.NONE) {
            return ResourceIds.landmarks_ldks_details_line_visibility_private;
        }
        if (level == AccessLevel.READ) {
            return ResourceIds.landmarks_ldks_details_line_visibility_hidden;
        }
        if (level == AccessLevel.WRITE) {
            return ResourceIds.landmarks_ldks_details_line_visibility_public;
        }
        return ResourceIds.core_toolkit_error_occured_s;
    }

    private NodeSection addUpdateInfo(ItemNode node, AccessKey info) {
        // The key's lower bound, upper bound, range start and range end fill the id, owner and
        // parent slots in that order. The tag is in seconds and the next update is exactly one day
        // later, so a tag of 1000 gives 1,000,000 ms and 87,400,000 ms.
        NodeSection section = addTechnicalInfo(node, info.getLowerBound(), info.getUpperBound(), info.getRangeStart(), info.getRangeEnd());
        section.addField("Last update", AppServices.coordinates.getTimeFormat().formatDate(info.getTag() * 1000L));
        section.addField("Next update", AppServices.coordinates.getTimeFormat().formatDate((info.getTag() * 1000L) + 86400000L));
        return section;
    }

    private NodeSection addTechnicalInfo(ItemNode node, AccessNode item) {
        // Passes the item's range start and end as id and owner, and its sync start and end as
        // parent id and parent owner.
        return addTechnicalInfo(node, item.getRangeStart(), item.getRangeEnd(), item.getSyncStart(), item.getSyncEnd());
    }

    private NodeSection addTechnicalInfo(ItemNode node, long rangeStart, long rangeEnd, long syncStart, long syncEnd) {
        NodeSection section = node.getGroup("*Technical infos*").getSection();
        // no date line for this particular owner id
        if (rangeEnd != 6933878760288793863L) {
            // toUnixTime yields seconds, which are scaled to milliseconds for the formatter.
            section.addField(ResourceIds.atk_metadata_date, AppServices.coordinates.getTimeFormat().formatDate(LdksUtils.toUnixTime(rangeStart) * 1000L));
        }
        // Id and owner lines are always added; parent lines are added only when syncStart differs
        // from 9.
        section.addField(ResourceIds.atk_metadata_id, Long.toString(rangeStart));
        section.addField(ResourceIds.atk_metadata_username, LdksUtils.encodeId(rangeEnd));
        if (syncStart != 9) {
            section.addField("Parent Id", Long.toString(syncStart));
            section.addField("Parent Owner", LdksUtils.encodeId(syncEnd));
        }
        return section;
    }
}
