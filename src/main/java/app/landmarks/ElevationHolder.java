/*
 * Gives null-safe access to the ElevationManager found in the app's menus: while no manager is
 * set, every getter returns null or false.
 */
package app.landmarks;

public class ElevationHolder {
	private ElevationManager demManager = null;

	public ElevationHolder() {
		this.demManager = null;
	}
	
	public ElevationHolder(AppContext app) {
		// If find yields no manager, the field stays null and the getters fall back to null or
		// false.
		this.setDemManager(app.getMenus().find(ElevationManager.class));
	}
	
	public ElevationHolder setDemManager(ElevationManager demManager) {
		this.demManager = demManager;
		return this;
	}
	
	public DemSource getDemMetadata() {
		return demManager != null ? demManager.getDemDataLayer() : null;
	}

	public boolean hasDem() {
		return demManager != null ? demManager.isActive() : false;
	}
	
	public DemInstance getMapDemInfo(String $class) {
		return demManager != null ? demManager.getDemUsageLayer($class) : null;
	}
	
	/**
	 * Releases the given instance if there is one and always returns null, so a caller can clear
	 * its field in one step: cut = holder.releaseCut(cut).
	 */
	public DemInstance releaseCut(DemInstance cut) {
		if (cut != null) cut.release();
		return null;
	}
}
