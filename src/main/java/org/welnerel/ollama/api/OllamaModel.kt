package org.welnerel.ollama.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A model held by the server, as listed in a [ListModelsResponse].
 */
@Serializable
data class OllamaModel(
    @SerialName("name") val name: String,
    @SerialName("modified_at") val modifiedAt: String? = null,
    @SerialName("size") val size: Long? = null,
    @SerialName("digest") val digest: String? = null,
    @SerialName("details") val details: ModelDetails? = null,
)
