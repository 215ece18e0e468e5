package org.welnerel.ollama.client.ktor

import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import org.welnerel.ollama.api.ProgressResponse
import org.welnerel.ollama.api.PullModelRequest
import org.welnerel.ollama.api.PushModelRequest
import org.welnerel.ollama.client.ktor.internal.http.KtorHttpClient

/**
 * A client of the Ollama API at [baseUrl]; its trailing slash lets the relative request paths resolve under it.
 * A request the server fails throws [org.welnerel.ollama.api.UnknownAPIException].
 */
class OllamaClient(baseUrl: String = "http://localhost:11434/api/") {
    private val client = KtorHttpClient(baseUrl)

    /** Pulls a model, emitting each progress event the server streams, once the flow is collected. */
    fun pullModelStream(request: PullModelRequest): Flow<ProgressResponse> = flow {
        pullModelStreamFlow(client, PullModelStreamRequestBuilder(request))
    }

    /** Pushes a model, emitting each progress event the server streams, once the flow is collected. */
    fun pushModelStream(request: PushModelRequest): Flow<ProgressResponse> = flow {
        client.perform({
            method = HttpMethod.Post
            url(path = "push")
            setBody(request.copy(stream = true))
            contentType(ContentType.Application.Json)
        }) { response -> readPushModelEvents(response) }
    }
}
