/*
 * Holds one SearchEvents instance, created at class load and shared by every caller.
 */
package app.landmarks;

public class SearchEventsHolder
	{
	private static SearchEvents events = new SearchEvents();
	public static SearchEvents getEvents() { return events; }
	}
