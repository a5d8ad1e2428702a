/*
 * Click handler for the header's status text: any click, whatever its id, asks the header's panel
 * to refresh.
 */
package app.landmarks;

class StatusClickListener implements ClickListener
{
	final ExplorerHeaderView header;
	
	StatusClickListener(ExplorerHeaderView view) {
		this.header = view;
	}
	
	@Override
	public void onClick_UIT(Object sender, int id) {
		this.header.panel.refresh();
	}
	

}
