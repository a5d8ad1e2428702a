package app.landmarks;

public class LastCreateAddressStore
{
	private SelectionItem lastAddress = null;
	private final LandmarksSession session;

	public LastCreateAddressStore( LandmarksSession session0 )
	{
		session = session0;
	}

	public void restoreLastCreateAddress( BackupMetadata f )
	{
		try
		{
			// A missing key leaves lastAddress as it is; it is not cleared.
			String s = f.getString( "Ldks_Create_Addr", (String)null );
			if( s != null )
			{
				// Expects the "LdksFld" tag, then the folder id and owner id separated by a space,
				// as saveLastCreateAddress writes it.
				String[] items = StringUtils.split( s );
				String addrText = items[0];
				if( StringUtils.equals( addrText, "LdksFld" ) )
				{
					String[] portions = StringUtils.split( items[1], ' ' );
					long folderId = Long.parseLong( portions[0] );
					long ownerId = Long.parseLong( portions[1] );
					LdksFolder folder = session.getCache().getFolder( folderId, ownerId );
					lastAddress = new CollectionItem( folder );
				}
			}
		}
		catch( Throwable t )
		{
			Log.error( this, "doRestoreLastCreateAddress_BT", Log.describe( t ) );
		}
	}

	public void saveLastCreateAddress( BackupMetadata f )
	{
		try
		{
			// The key is removed first, so a null or non-folder selection leaves no stale entry
			// behind.
			f.remove( "Ldks_Create_Addr" );
			SelectionItem sel = lastAddress;
			if( ( sel != null ) && ( sel.getObject() instanceof LdksFolder ) )
			{
				LdksFolder folder = (LdksFolder)sel.getAs( LdksFolder.class );
				String value = StringUtils.joinPair( "LdksFld", StringUtils.concat( StringUtils.valueOf( folder.getId() ), ' ', StringUtils.valueOf( folder.getOwnerId() ) ) );
				f.putString( "Ldks_Create_Addr", value );
			}
		}
		catch( Throwable t )
		{
			Log.error( this, "doSaveLastCreateAddress_AT", Log.describe( t ) );
		}
	}

	public SelectionItem getLastAddress()
	{
		return lastAddress;
	}

	public void setLastAddress( SelectionItem sel )
	{
		lastAddress = sel;
	}
}
