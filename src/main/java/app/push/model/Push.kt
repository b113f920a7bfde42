/*
 * Memberless marker interface implemented by each push model class that handlers cast.
 */
package app.push.model

interface Push
