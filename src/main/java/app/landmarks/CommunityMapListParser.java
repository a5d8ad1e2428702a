package app.landmarks;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads a community map list as the maps service sends it and the cache keeps it (UTF-8 text):
 * a map a line, "id TAB date TAB count TAB types TAB name TAB source", types and source empty for
 * none. Lines that don't hold an id are skipped.
 */
public class CommunityMapListParser {

	public CommunityMapList parseFile(File file) throws IOException {
		return parse(FileUtils.readBytes(file));
	}

	public CommunityMapList parse(byte[] data) {
		final CommunityMapList list = new CommunityMapList();
		for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
			final String[] fields = line.split("\t", -1);
			if (fields.length >= 6) {
				try {
					list.add(new CommunityMap(Integer.parseInt(fields[0].trim()), fields[4], StringUtils.nullIfEmpty(fields[3]),
							Integer.parseInt(fields[2].trim()), StringUtils.nullIfEmpty(fields[5].trim()), Long.parseLong(fields[1].trim())));
				} catch (NumberFormatException e) {
					Log.warn(this, "parse", "skipped line '" + line + "'");
				}
			}
		}
		return list;
	}
}
