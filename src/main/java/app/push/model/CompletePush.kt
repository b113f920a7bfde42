/*
 * Data-free push type that CompleteHandler resolves to immediate completion.
 */
package app.push.model

class CompletePush : Push
