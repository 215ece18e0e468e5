package org.welnerel.ollama.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a tool call
 *
 * @property function The function specifier for this tool call
 */
@Serializable
data class ToolCall(@SerialName("function") val function: FunctionCall) {
    /**
     * Represents the function invoked by a [ToolCall]
     */
    @Serializable
    data class FunctionCall(
        @SerialName("name") val name: String,
        @SerialName("arguments") val arguments: Map<String, String>
    )
}
