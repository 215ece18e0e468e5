/*
 * Represents an embedding input as either one text or a list of texts, each a serializable value
 * class.
 */
package org.welnerel.ollama.api

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * An input sent to Ollama.
 */
@Serializable
@Suppress("kotlin:S6310")
sealed interface EmbeddedInput {
    @Serializable
    @JvmInline
    value class EmbeddedText(val text: String) : EmbeddedInput

    /**
     * Holds several texts, each wrapped as its own EmbeddedText.
     */
    @Serializable
    @JvmInline
    value class EmbeddedList(val texts: List<EmbeddedText>) : EmbeddedInput
}
