/*
 * Reads '|'-separated fields in order; a final part ending in '/' is kept but not counted by
 * hasNext, so "12|ab|7/" yields two fields. The next methods do not check hasNext, so callers
 * must.
 */
package app.landmarks;

public class TokenReader {
	private int position = 0;
	private final String[] parts;
	private final int count;
	
	public TokenReader(String toParse){
		this.parts = toParse.split("\\|");
		if(StringUtils.endsWith(parts[parts.length - 1], "/")) count = parts.length - 1;
		else count = parts.length;
	}
	
	public boolean hasNext(){
		return position < count;
	}
	
	public String nextString(){
		position++;
		return parts[position - 1];
	}
	
	public long nextLong(){
		position++;
		return Long.parseLong(parts[position - 1]);
	}
	
	public int nextInt(){
		position++;
		return Integer.parseInt(parts[position - 1]);
	}
}
