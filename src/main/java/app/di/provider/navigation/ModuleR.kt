/*
 * Member-less class; creating one gives an object with no state.
 */
package app.di.provider.navigation

class ModuleR
