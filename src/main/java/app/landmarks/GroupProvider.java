package app.landmarks;

/**
 * A source of explorer items shown in groups, each with its title (null for none).
 */
public interface GroupProvider {

	CharSequence getGroupTitle(int groupPosition);
}
