package app.landmarks;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A factory for maps file products.
 *
 */
public class MapFileFactory {
  public static boolean isSupportedFile(File file) {
    // Names are upper-cased, so ".aqx" and ".Xml" match too.
    String name = StringUtils.toUpper(file.getName());
    
    if (name.endsWith(".AQX") ||
        name.endsWith(".XML")) {
      return true;
    }
    
    return false;
  }
  
  public static ConfigSource createMapReader(File file, TileDecoratorFactory tokenProvider) throws FileNotFoundException {
    String name = StringUtils.toUpper(file.getName());
    
    if (name.endsWith(".AQX")) {
      return new SourceFileParser(file, tokenProvider);
    } else if (name.endsWith(".XML")) {
      return new XmlConfigSource(file);
    }
    
    // Unsupported names give null. Check with isSupportedFile first.
    return null;
  }
}
