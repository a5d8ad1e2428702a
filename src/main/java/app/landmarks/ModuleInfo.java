package app.landmarks;

import java.util.Properties;

/** What a module declares about itself ("file_desc": the description of its files). */
public class ModuleInfo {

	private final Properties properties = new Properties();

	public Properties getProperties() {
		return properties;
	}
}
