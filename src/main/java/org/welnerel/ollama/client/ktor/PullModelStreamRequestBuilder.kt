/*
 * Configures a JSON POST to the relative path "pull" from a copy of the caller's PullModelRequest.
 * The copy always has streaming turned on.
 */
package org.welnerel.ollama.client.ktor

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

import org.welnerel.ollama.api.PullModelRequest

/**
 * A (HttpRequestBuilder) -> Unit value can be used where an HttpRequestBuilder.() -> Unit is
 * expected, such as the builder parameter of pullModelStreamFlow.
 */
internal class PullModelStreamRequestBuilder(private val pullModelRequest: PullModelRequest) :
    (HttpRequestBuilder) -> Unit {

    override fun invoke(requestBuilder: HttpRequestBuilder) {
        requestBuilder.run {
            method = HttpMethod.Post
            url(path = "pull")
            // Streaming is always requested, whatever the caller set
            setBody(PullModelRequest.builder(pullModelRequest).stream(true).build())
            contentType(ContentType.Application.Json)
            // The response is read as one JSON object per line, so JSON is requested.
            accept(ContentType.Application.Json)
        }
    }
}
