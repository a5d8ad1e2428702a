/*
 * Builds a desktop browser User-Agent string from a randomly chosen platform and either a Chrome
 * or a Firefox template.
 */
package app.landmarks;

public class UserAgents {


    public static final String buildUserAgent() {
        final String platform = randomPlatform();
        // Math.random() is at least .33 about two times in three, choosing the Chrome form with a
        // version drawn from CHROME_VERSIONS.
        if (Math.random()>=.33d) {
            return "Mozilla/5.0 (" + platform + ") " +
                   "AppleWebKit/537.36 (KHTML, like Gecko) " +
                   "Chrome/" + CHROME_VERSIONS[RandomUtils.randomInt(0,CHROME_VERSIONS.length-1)] + " " +
                   "Safari/537.36";
        }
        // The Firefox version is RandomUtils.randomInt(60, 77) with .0 appended, used both after
        // rv: and in the product token, e.g. rv:65.0 and Firefox/65.0.
        final String firefoxVersion = RandomUtils.randomInt(60, 77) + ".0";
        return "Mozilla/5.0 (" + platform + "; rv:" + firefoxVersion + ") " +
               "Gecko/20100101 Firefox/" + firefoxVersion;
    }


    /**
     * Repeated entries make those platforms likelier: if each of the 15 indexes is equally likely,
     * the NT 6.2 WOW64 string comes up 3 times in 15.
     */
    private static final String[] PLATFORMS = {
            "Windows; U; Windows NT 6.0",
            "Windows; U; Windows NT 6.1",
            "Windows NT 6.1; WOW64",
            "Windows NT 6.1; WOW64",
            "Windows NT 6.2; WOW64",
            "Windows NT 6.2; WOW64",
            "Windows NT 6.2; WOW64",
            "Windows NT 6.3; WOW64",
            "Windows NT 6.3; WOW64",
            "Windows NT 6.3; WOW64",
            "Macintosh; Intel Mac OS X 10_8_0",
            "Macintosh; Intel Mac OS X 10_9_3",
            "Macintosh; Intel Mac OS X 10_10_1",
            "X11; Linux x86_64",
            "X11; Ubuntu; Linux x86_64"
    };
    private static final String[] CHROME_VERSIONS = {
            "52.0.2762.73",
            "53.0.2820.59",
            "54.0.2866.71",
            "55.0.2919.83",
            "85.0.4183.38",
            "97.0.4692.71",
            "99.0.4844.51",
            "100.0.4896.127",
            "101.0.4951.34",
            "101.0.4951.54",
            "101.0.4951.67",
            "102.0.5005.63",
            "103.0.5060.114",
            "103.0.5060.134",
            "104.0.5112.81"
    };

    private static String randomPlatform() {
        try {
            return PLATFORMS[RandomUtils.randomInt(0,PLATFORMS.length-1)];
        } catch (Throwable t) {
            // Any error picking an index falls back to the first platform.
            return PLATFORMS[0];
        }
    }
}
