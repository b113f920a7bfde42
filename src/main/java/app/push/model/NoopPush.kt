/*
 * Data-free push type that NoopHandler completes without doing any work.
 */
package app.push.model

class NoopPush : Push
