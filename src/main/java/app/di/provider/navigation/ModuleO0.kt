/*
 * Empty class; ClipboardManagerProvider holds an instance of it as module.
 */
package app.di.provider.navigation

class ModuleO0
