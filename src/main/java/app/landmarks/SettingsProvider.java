package app.landmarks;

/**
 * The agent's location settings: the platform source to listen to (setting
 * agent.location_provider.source, "gps" unless set) and whether the agent plays sounds at all
 * (setting agent.sounds_enabled, on unless set).
 */
public class SettingsProvider {

	public String getSource() {
		return AppConfig.current.getString("agent.location_provider.source", "gps");
	}

	public boolean areSoundsEnabled() {
		return AppConfig.current.getBoolean("agent.sounds_enabled", true);
	}
}
