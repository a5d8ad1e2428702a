/*
 * Remembers the folder last used for creating a waypoint and persists it in an Attributes store
 * under "Ldks_Create_Addr". Saving writes the folder's two bounds as a key tagged "LdksFld".
 * Restoring parses that key and looks the folder up in the session cache. Both methods log any
 * error and swallow it rather than throwing.
 */
package app.landmarks;

public class LastCreateAddressStore
{
	private CollectionEntry lastAddress = null;
	private final LandmarksSession session;

	public LastCreateAddressStore( LandmarksSession session0 )
	{
		session = session0;
	}

	public void restoreLastCreateAddress( Attributes f )
	{
		try
		{
			String s = f.getString( "Ldks_Create_Addr", (String)null );
			if( s != null )
			{
				String[] items = StringUtils.split( s );
				String addrText = items[0];
				// Only the folder form is recognised; any other prefix is ignored. A missing
				// second part or a bad number throws into the catch, leaving lastAddress as it
				// was.
				if( StringUtils.areEqual( addrText, "LdksFld" ) )
				{
					String[] portions = StringUtils.split( items[1], ' ' );
					long folderId = Long.parseLong( portions[0] );
					long ownerId = Long.parseLong( portions[1] );
					LocalAccess folder = session.getCache().findFolderIn( folderId, ownerId );
					lastAddress = new CollectionItem( folder );
				}
			}
		}
		catch( Throwable t )
		{
			Log.error( this, "doRestoreLastCreateAddress_BT", Log.describe( t ) );
		}
	}

	public void saveLastCreateAddress( Attributes f )
	{
		try
		{
			// Removed first so that a null or non-folder selection leaves no stale value behind.
			f.remove( "Ldks_Create_Addr" );
			CollectionEntry sel = lastAddress;
			if( ( sel != null ) && ( sel.getKey() instanceof LocalAccess ) )
			{
				LocalAccess folder = (LocalAccess)sel.getAs( LocalAccess.class );
				// Example: bounds 12 and 34 give makeKey("LdksFld", "12 34"), which restore splits
				// back into 12 and 34 for findFolderIn.
				String value = StringUtils.makeKey( "LdksFld", StringUtils.join( String.valueOf( folder.getLowerBound() ), ' ', String.valueOf( folder.getUpperBound() ) ) );
				f.put( "Ldks_Create_Addr", value );
			}
		}
		catch( Throwable t )
		{
			Log.error( this, "doSaveLastCreateAddress_AT", Log.describe( t ) );
		}
	}

	public CollectionEntry getLastAddress()
	{
		return lastAddress;
	}

	public void setLastAddress( CollectionEntry sel )
	{
		lastAddress = sel;
	}
}
