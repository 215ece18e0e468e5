package org.welnerel.ollama.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A request to push [model] to a registry.
 */
@Serializable
data class PushModelRequest(
    @SerialName("model") val model: String,
    @SerialName("insecure") val insecure: Boolean? = null,
    @SerialName("stream") val stream: Boolean? = null,
)
