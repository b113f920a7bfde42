/*
 * Empty marker interface; implementers take on no members or behaviour.
 */
package app.di.component

interface ComponentMarker
