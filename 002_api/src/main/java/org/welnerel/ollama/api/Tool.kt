package org.welnerel.ollama.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Tool(val type: String,
                val function: ToolFunction) {

    /**
     * Parameters may be absent; it defaults to null.
     */
    @Serializable
    data class ToolFunction(val name: String,
                            val description: String,
                            val parameters: ToolParameters? = null)

    @Serializable
    data class ToolParameters(val type: String? = null,
                              val required: List<String>? = null,
                              val properties: Map<String, ToolProperty>? = null)

    /**
     * enumValues is read and written under the JSON key "enum"; every field defaults to null, so
     * properties missing keys still decode.
     */
    @Serializable
    data class ToolProperty(val type: String? = null,
                            val description: String? = null,
                            @SerialName("enum") val enumValues: List<String>? = null,
                            val required: Boolean? = null)
}
