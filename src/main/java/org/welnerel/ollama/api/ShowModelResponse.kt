/*
 * Holds a model description decoded from JSON, where any missing key leaves its field null.
 */
package org.welnerel.ollama.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "modelfile" is read into modelFile.
 */
@Serializable
data class ShowModelResponse(
    val license: String? = null,
    @SerialName("modelfile") val modelFile: String? = null,
    val parameters: String? = null,
    val template: String? = null,
    val details: ModelDetails? = null
)
