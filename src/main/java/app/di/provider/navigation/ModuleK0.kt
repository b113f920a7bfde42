/*
 * Empty class definition without fields or methods of any kind.
 */
package app.di.provider.navigation

class ModuleK0
