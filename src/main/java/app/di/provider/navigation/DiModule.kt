/*
 * Abstract class with no members beyond an empty companion object.
 */
package app.di.provider.navigation

abstract class DiModule {

    companion object
}
