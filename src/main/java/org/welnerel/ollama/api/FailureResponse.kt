package org.welnerel.ollama.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A response describing a failed request.
 *
 * @property message The error message for the failure
 */
@Serializable
data class FailureResponse(
    @SerialName("error")
    val message: String? = null,
)
