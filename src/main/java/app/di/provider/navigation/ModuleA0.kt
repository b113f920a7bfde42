/*
 * Empty class with no members; instances carry neither state nor behaviour.
 */
package app.di.provider.navigation

class ModuleA0
