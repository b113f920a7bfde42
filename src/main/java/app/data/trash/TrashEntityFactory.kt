/*
 * Empty class with no members; TrashRepository takes one in its constructor.
 */
package app.data.trash

class TrashEntityFactory
