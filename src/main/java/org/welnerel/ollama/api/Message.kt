/*
 * Serializes one chat message: role and content must always be present, while thinking, images and
 * tool calls fall back to null when absent.
 */
package org.welnerel.ollama.api

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The tools property is read and written under the key "tool_calls".
 */
@Serializable
public data class Message(
    @SerialName("role")
    @Required
    public val role: Role,
    @SerialName("content")
    @Required
    public val content: String,
    @SerialName("thinking")
    public val thinking: String? = null,
    @SerialName("images")
    public val images: List<String>? = null,
    @SerialName("tool_calls")
    public val tools: List<ToolCall>? = null
)
