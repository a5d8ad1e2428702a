/*
 * Fixed explorer entry for the My Landmarks folder. Its title, subtitle and description are the
 * provider title, the folder name, and the two joined.
 */
package app.landmarks;

public class MyLandmarksEntry
    extends BaseEntry
    implements MyLandmarksNode
{

    @Override
    public CharSequence getTitle()
    {
        return getProviderName();
    }


    @Override
    public CharSequence getSubtitle()
    {
        return getFolderName();
    }


    @Override
    public CharSequence getDescription()
    {
        return getFullPath();
    }


    public String getProviderName()
    {
        return Resources.getString( ResourceIds.landmarks_ldks_provider_title );
    }


    public String getFolderName()
    {
        return Resources.getString( ResourceIds.landmarks_folder_name_my_landmarks );
    }


    public String getFullPath()
    {
        // The path is the provider title, then the separator " > ", then the folder name.
        return getProviderName() + " > " + getFolderName();
    }

}
