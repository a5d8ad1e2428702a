package app.landmarks;

/** Contains the textual contents of an info pop-up. */
public class InfoPopup
{
	/** the name of the POI */
	public String title;
	/** the type/subtitle of the POI, may be NULL */
	public String subtitle;
	/** additional info, displayed after title and subtitle, may be NULL */
	public String extra;
	/** the contetns */
	public String body;
	
	/** Converts the data to a HTML text. */
	public String toHtml()
	{
		String title = this.title;
		if (subtitle != null)
			title += " ("+subtitle+")";
		if (extra != null)
			title += StringUtils.SEPARATOR+extra;
		return "<b>"+title+"</b><br>\n"
				+body+"<br>\n";
		
	}
}
