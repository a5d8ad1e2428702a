/*
 * Looks for two tokens in a template's feature strings and wraps the template to match. Only
 * {$ptc} gives a PtcTemplate; only {$app-c} gives an AppCTemplate; both together give a
 * PtcTemplate wrapped around an AppCTemplate. Neither returns the source unchanged.
 */
package app.landmarks;

import java.util.ArrayList;

/**
 * Wraps url templates that use the {$ptc} or {$app-c} tokens.
 *
 */
public class TokenProviderWrapper implements TileDecoratorFactory {
  @Override
  public UrlTemplate decorate(UrlTemplate source, ArrayList<String> features) {
    boolean isRemappedPainter = false;
    boolean isSiteSpiderPainter = false;
    
    for (String featureName : features) {
      // Names are normalized before matching, and a token found anywhere in the string counts.
      String name = StringUtils.normalize(featureName);
      
      if (name.indexOf("{$ptc}") >= 0) {
        isRemappedPainter = true;
      }
      
      if (name.indexOf("{$app-c}") >= 0) {
        isSiteSpiderPainter = true;
      }
    }
    
    if (isRemappedPainter) {
      // In this branch the flag is false, so the PtcTemplate receives false.
      if (!isSiteSpiderPainter) {
        return new PtcTemplate(source, AppServices.keys.getApiKey(), isSiteSpiderPainter);
      } else {
        // AppCTemplate is applied first and then wrapped by PtcTemplate, with the flag set to
        // true.
        return new PtcTemplate(new AppCTemplate(source, AppServices.keys.getApiKey()), AppServices.keys.getApiKey(), isSiteSpiderPainter);
      }
    }
    
    return isSiteSpiderPainter ? new AppCTemplate(source, AppServices.keys.getApiKey()) : source;
  }
}
