/*
 * Static helpers for name and email checks, the epoch offset of ldks times, and a base-78 text
 * form of numeric ids.
 */
package app.landmarks;

public class LdksUtils {
	public static long toUnixTime(long ldksTime){
		// 946684800 seconds separate 2000-01-01 from the Unix epoch
		return 946684800L + ldksTime;
	}
	
	public static boolean isValidName(String value){
		return (!StringUtils.isEmpty(value) && value.length() >= 3 && value.length() <= 30);
	}
	
	public static boolean sameText(String one, String another){
		// Null and empty count as equal; otherwise both strings must be non-empty and equal.
		return (StringUtils.isEmpty(one) && StringUtils.isEmpty(another)
			? true
			: (StringUtils.isEmpty(one) || StringUtils.isEmpty(another)
				? false
				: one.equals(another)
			)
		);
	}
	
	public static boolean isValidEmail(String value){
		boolean valid = false;
		int pos, length;
		if(StringUtils.isEmpty(value)) return valid;
		value = StringUtils.normalize(value);
		if(value.length() > 128) return valid;
		if(value.indexOf(' ') >= 0) return valid;
		pos = value.lastIndexOf('@');
		if(pos <= 0) return valid;
		final String localPart = (String)StringUtils.orDefault(value.substring(0, pos), "");
		length = localPart.length();
		if(length < 1) return valid;
		final String domain = (String)StringUtils.orDefault(value.substring(pos + 1), "");
		length = domain.length();
		if(length < 3) return valid;
		pos = domain.indexOf('.');
		if(pos <= 0) return valid;
		return true;
	}
	
	public static long decodeId(final String str){
		long id = 0;
		if(!StringUtils.isEmpty(str)){
			final int length = str.length();
			// Ten base-78 digits stay below Long.MAX_VALUE, so the length cap keeps id from
			// overflowing.
			if(length < 3 || length > 10) return id;
			for(int i = 0; i < length; i++){
				final char ch = str.charAt(i);
				if(ch == '|' || ch == '>' || ch == '<' || ch == '\\' || ch == '/') return 0;
				final int diff = ((int)ch) - 47;
				if(diff < 1 || diff >= 78) return 0;
				// Each character minus 47 is a digit from 1 to 77: "123" gives (2*78+3)*78+4 =
				// 12406.
				id = id * 78 + diff; // base-78 digit
			}
		}
		return id;
	}
	
	public static String encodeId(long id){
		// One reserved id returns a fixed name instead of its encoding.
		if(id == 6933878760288793863L) return "OpenStreetMap";
		String result = "";
		while(id != 0){
			// Digits come out least significant first and are prepended: 12406 yields 4, then 3,
			// then 2, giving "123".
			final char ch = (char)(47 + (id % 78));
			result = ch + result;
			id /= 78L;
		}
		return result;
	}
}
