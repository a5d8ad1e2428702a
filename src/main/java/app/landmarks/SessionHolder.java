/*
 * Lets AppShell's CoreLoader get and store an AppContext session alongside a GeocodeQuery.
 */
package app.landmarks;

public interface SessionHolder {
	
	AppContext getSession(BaseActivity activity, GeocodeQuery search);
	
	void setSession(AppContext session, GeocodeQuery search);
	
}
