package org.welnerel.ollama.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One progress event streamed while a model is pulled or pushed.
 */
@Serializable
data class ProgressResponse(
    @SerialName("status") val status: String,
    @SerialName("digest") val digest: String? = null,
    @SerialName("total") val total: Long? = null,
    @SerialName("completed") val completed: Long? = null,
)
