/*
 * A single-method contract for objects that can supply a ResourcesProvider.
 */
package app.di.providers

interface DataSource
{
	fun getSource():ResourcesProvider
}
