/*
 * Request body carrying a single feedback text under the feedbackText JSON key.
 */
package ru.telvolin.api.entities.requests

import com.squareup.moshi.Json

class MigrationFeedbackRequest(
        @param:Json(name = "feedbackText") val feedbackText: String
)
