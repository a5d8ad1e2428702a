package app.landmarks;

/**
 * What an explorer list shows of its items: a line over the list, and each item's name and
 * description (the second line of its row).
 */
public interface ItemDescriber {

	CharSequence getSubtitleText();

	CharSequence getItemNameText(int pos);

	CharSequence getItemDescriptionText(int pos);
}
