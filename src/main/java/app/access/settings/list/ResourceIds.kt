/*
 * Declares ResourceIds, an empty class with no members.
 */
package app.access.settings.list

class ResourceIds
