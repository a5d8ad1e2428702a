/*
 * Adds no members to NodeSource; implementers such as RootAccessGroup use it as a type tag.
 */
package app.landmarks;

public interface AccessRootType extends NodeSource {
}
