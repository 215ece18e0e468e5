package org.welnerel.ollama.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The details of a model; every field defaults to null, so a reply missing any key still decodes.
 */
@Serializable
data class ModelDetails(
    @SerialName("parent_model") val parentModel: String? = null,
    @SerialName("format") val format: String? = null,
    @SerialName("family") val family: String? = null,
    @SerialName("families") val families: List<String>? = null,
    @SerialName("parameter_size") val parameterSize: String? = null,
    @SerialName("quantization_level") val quantizationLevel: String? = null,
)
