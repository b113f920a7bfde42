/*
 * Empty class with no members, state or behaviour of its own.
 */
package app.di.provider.navigation

class ModuleY
