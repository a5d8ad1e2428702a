/*
 * Turns the list it is given into the UTF-8 text CommunityMapListParser reads: one line per map,
 * six tab-separated fields, all built in memory and written with one FileUtils.writeBytes call.
 */
package app.landmarks;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes a community map list as CommunityMapListParser reads it.
 */
public class CommunityMapListWriter {

	private final CommunityMapList list;

	public CommunityMapListWriter(CommunityMapList list) {
		this.list = list;
	}

	public void writeFile(File file) throws IOException {
		final StringBuilder text = new StringBuilder();
		for (CommunityMap map : list.getMaps()) {
			text.append(map.getId()).append('\t').append(map.getDate()).append('\t').append(map.getCount()).append('\t')
					.append(clean(map.getTypes())).append('\t').append(clean(map.getName())).append('\t').append(clean(map.getSource())).append('\n');
		}
		FileUtils.writeBytes(file, text.toString().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Tabs and newlines become spaces so a value cannot split a line or shift fields, and null
	 * becomes empty.
	 */
	private static String clean(String value) {
		return value == null ? "" : value.replace('\t', ' ').replace('\n', ' ');
	}
}
