/*
 * Describes a tool definition as kotlinx.serialization classes with fixed JSON field names: a Tool
 * wraps a function with a name, a description and optional parameters, whose properties map each
 * property name to a raw JsonObject schema.
 */
package org.welnerel.ollama.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class Tool(
    @SerialName("type") val type: String,
    @SerialName("function") val function: ToolFunction,
) {
    @Serializable
    data class ToolFunction(
        @SerialName("name") val name: String,
        @SerialName("description") val description: String,
        @SerialName("parameters") val parameters: ToolParameters? = null // optional
    ) {
        companion object
    }

    @Serializable
    data class ToolParameters(
        @SerialName("properties") val properties: Map<String, JsonObject>? = null,
        @SerialName("required") val required: List<String>? = null

    ) {
        companion object

        /**
         * Declared in the body with a default, so it is not a constructor argument and
         * kotlinx.serialization writes "object" only when the Json instance has encodeDefaults
         * enabled.
         */
        @SerialName("type")
        val type: String = "object"
    }

    @Serializable
    data class ToolProperty(val type: String? = null,
                            val description: String? = null,
                            @SerialName("enum") val enumValues: List<String>? = null,
                            val required: Boolean? = null)

    companion object
}
