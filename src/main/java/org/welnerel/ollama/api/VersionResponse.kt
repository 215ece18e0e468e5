package org.welnerel.ollama.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response from the ollama version endpoint
 */
@Serializable
data class VersionResponse(@SerialName("version") val version: String)
