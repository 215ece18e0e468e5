/*
 * Decodes a model listing, where a missing "models" key yields null rather than an empty list.
 */
package org.welnerel.ollama.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class ListModelsResponse(
    @SerialName("models")
    public val models: List<OllamaModel>? = null,
)
