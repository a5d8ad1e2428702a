/*
 * Settings page for import options: an optional destination folder picker, a charset list and a
 * GPS week checkbox, all writing into one shared ImportOptions object. Constructors taking an
 * ExplorerPage go through the title constructor, which builds layout and content, and then call
 * setupFolderView, the hook that subclasses override to add sections. List and checkbox listeners
 * write straight into options; callers read the result through getOptions and getFolder once the
 * import button is confirmed.
 */
package app.landmarks;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class ImportOptionsDialog extends BaseSettingsPage
{
	/**
	 * Stays null until bindFolder runs, which happens only when a folder view was given; getFolder
	 * then falls back to folder.
	 */
	protected FolderSource folderModel = null;
	/**
	 * Shared with the click listeners, which mutate it in place; getOptions returns this same
	 * instance.
	 */
	protected final ImportOptions options;
	protected final FolderSource folder;
	
	/**
	 * Constructor.
	 */
	protected ImportOptionsDialog(Context context, final ImportOptions options, String title, FolderSource folder, final ClickListener importCallback)
	{
		super(context,title,importCallback);
		this.options = options;
		this.folder = folder;
		
		// Layout and content are built here, before any caller runs setupFolderView, which needs
		// content.
		initLayout();
		initContent();			
	}
	
	/**
	 * Constructor.
	 */
	public ImportOptionsDialog(Context context, FolderSource folder, final ExplorerPage folderView, final ClickListener importCallback)
	{
		// Default options, and the title becomes just the import label.
		this(context,ImportOptions.defaults(),folder,folderView,importCallback);
	}	
	
	/**
	 * Constructor.
	 */
	public ImportOptionsDialog(Context context, String title, FolderSource folder, final ExplorerPage folderView, final ClickListener importCallback)
	{
		this(context,ImportOptions.defaults(),title,folder,folderView,importCallback);
	}	
	
	/**
	 * setupFolderView runs after the base constructor, so an overriding subclass can already use
	 * options and content.
	 */
	protected ImportOptionsDialog(Context context, final ImportOptions options, FolderSource folder, final ExplorerPage folderView, final ClickListener importCallback)
	{
		this(context,options,Resources.getString(ResourceIds.core_button_import),folder,importCallback);
		
		setupFolderView(folderView);
	}
	
	protected ImportOptionsDialog(Context context, final ImportOptions options, String title, FolderSource folder, final ExplorerPage folderView, final ClickListener importCallback)
	{
		// Example: a title of track.gpx yields the import label, a space, then track.gpx.
		this(context,options,Resources.getText(ResourceIds.core_button_import)+" "+title,folder,importCallback);
		
		setupFolderView(folderView);
	}	
	
	/**
	 * Without a folder view no folder section is added, and folderModel stays null.
	 */
	protected void setupFolderView(ExplorerPage folderView)
	{
		// add folder items
		if (folderView != null)
		{
			this.content.addSection(ResourceIds.core_explorer_name_folder);
			{
				bindFolder(folderView);				
			}
			this.content.endSection();
		}
		
		buildCharsetList();
		
	}
	
	public ImportOptions getOptions()
	{
		return this.options;
	}
	
	public StorageFolder getFolder()
	{
		// Returns the folder currently selected in the picker if one was bound, otherwise the
		// initial folder source's folder.
		return this.folderModel != null ? 
				this.folderModel.getCurrentEntry().getAs(StorageFolder.class)
				:
				this.folder.getAs(StorageFolder.class);
	}
	
	protected void bindFolder(final ExplorerPage folderView)
	{		
		final PathRef ref = new PathRef(folderView.getPlace());
		// If the explorer is showing a storage folder other than the source's current one, the
		// picker starts at that place; otherwise it starts from the source alone.
		if (ref.getValue() instanceof StorageFolder && !ref.getValue().equals(this.folder.getCurrent()))
		{
			this.folderModel = FolderModelFactory.create(this.folder,ref);			
		}
		else
		{
			this.folderModel = FolderModelFactory.create(this.folder);			
		}
		final FolderModelFactory modelFactory = new FolderModelFactory(this.folderModel);
		modelFactory.attach(this);
	}
	
	/**
	 * Fills a list with one item per charset; the tag holds the normalized name, which
	 * CharsetClickListener later stores as options.charset.
	 */
	protected void buildCharsetList()
	{
		final String current = options.charset;				
		final MenuController list = new MenuController(new ItemAdapter(this.context));				
		final Collection<Charset> charsets = getCharsets();
		for (Charset charset:charsets)
		{
			String name = StringUtils.normalize(charset.name());
			// Charsets whose name normalizes to null are left out of the list.
			if (name == null) continue;
			
			MenuItem item = new MenuItem(0,charset.displayName());
			// Marks as checked the item whose name StringUtils.endsWith matches against the
			// current options.charset.
			item.setChecked(StringUtils.endsWith(name, current));
			item.setTag(name);
			list.addItem(item);
		}
		
		list.setClickListener(new CharsetClickListener(this, list));
		
		this.content.addSection(ResourceIds.atk_metadata_charset);
		list.addItem(this.content.createHeader(ResourceIds.atk_metadata_charset));
	}
	
	/**
	 * With AppConfig.extendedCharsets set, keeps only charsets whose normalized name starts with
	 * one of the listed prefixes; for example UTF-8 or windows-1252 stay, KOI8-R is dropped.
	 */
	private Collection getCharsets()
	{
		try
		{
			if (AppConfig.extendedCharsets)
			{
				ArrayList extended = new ArrayList();
				
				final Map<String,Charset> source = Charset.availableCharsets();
				for (Charset charset:source.values())
				{
					String name = StringUtils.normalize(charset.name());
					if (name == null) continue;
					
					if (StringUtils.startsWith(name, "UTF-"))
					{
						extended.add(charset);
					}
					else if (StringUtils.startsWith(name, "ISO-"))
					{
						extended.add(charset);						
					}
					else if (StringUtils.startsWith(name, "US-"))
					{
						extended.add(charset);						
					}
					else if (StringUtils.startsWith(name, "windows-"))
					{
						extended.add(charset);						
					}
					else if (StringUtils.startsWith(name, "x-mac-"))
					{
						extended.add(charset);						
					}
					else if (StringUtils.startsWith(name, "EUC-"))
					{
						extended.add(charset);						
					}
					else if (StringUtils.startsWith(name, "Shift"))
					{
						extended.add(charset);						
					}
				}
				// An empty filtered list falls through to the full set of available charsets.
				if (extended.size() > 0) return extended;
			}
		}
		catch (Throwable t)
		{
			// Any failure while filtering is only logged, and the full charset set is returned
			// instead.
			Log.warn(this,t,"_getAllCharsets");
		}
		return Charset.availableCharsets().values();
	}
	
	/**
	 * Empty hook that CharsetClickListener calls after options.charset has been updated.
	 */
	protected void onCharsetChanged()
	{		
	}
	
	/**
	 * Adds a checkbox that starts from options.fixGpsWeek and writes changes back through
	 * FixGpsWeekListener.
	 */
	protected void addGpsWeekOption()
	{
		final FixGpsWeekListener listener = new FixGpsWeekListener(this);
		content.addCheckBox(ResourceIds.landmarks_import_options_fix_gps_week_rollover,listener,this.options.fixGpsWeek);
	}
	
}
