/*
 * Joins BaseFileEntity with LengthDisplayable and HasCount into one file contract.
 */
package app.entities.files

interface FileEntity : BaseFileEntity, LengthDisplayable, HasCount
