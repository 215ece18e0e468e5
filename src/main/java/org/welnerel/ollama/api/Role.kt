package org.welnerel.ollama.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The author of a [Message], written in lowercase.
 */
@Serializable
enum class Role {
    @SerialName("system") SYSTEM,
    @SerialName("user") USER,
    @SerialName("assistant") ASSISTANT,
    @SerialName("tool") TOOL,
}
