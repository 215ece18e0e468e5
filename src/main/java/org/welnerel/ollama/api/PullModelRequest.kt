package org.welnerel.ollama.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A request to pull [model] from a registry.
 */
@Serializable
data class PullModelRequest(
    @SerialName("model") val model: String,
    @SerialName("insecure") val insecure: Boolean? = null,
    @SerialName("stream") val stream: Boolean? = null,
) {
    /**
     * Builds a [PullModelRequest], starting from a copy of another.
     */
    class Builder(private var request: PullModelRequest) {
        /** Sets whether the server streams its progress. */
        fun stream(stream: Boolean): Builder = apply { request = request.copy(stream = stream) }

        /** Gives the request built so far. */
        fun build(): PullModelRequest = request
    }

    companion object {
        /** Starts a [Builder] from a copy of [request]. */
        fun builder(request: PullModelRequest): Builder = Builder(request)
    }
}
