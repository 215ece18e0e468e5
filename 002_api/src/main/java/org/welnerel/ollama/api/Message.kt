package org.welnerel.ollama.api

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless role and content are present; tools serializes as tool_calls.
 */
@Serializable
data class Message(
    @SerialName("role") @Required val role: Role,
    @SerialName("content") @Required val content: String,
    @SerialName("images") val images: List<String>? = null,
    @SerialName("tool_calls") val tools: List<ToolCall>? = null,
)
