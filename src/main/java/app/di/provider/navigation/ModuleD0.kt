/*
 * Declares an empty class; nothing here reads or stores any value.
 */
package app.di.provider.navigation

class ModuleD0
