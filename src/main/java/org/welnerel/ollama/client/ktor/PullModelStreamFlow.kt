/*
 * Runs a pull request through the client and emits each streamed progress line into this collector
 * by handing the response to readPullModelEvents.
 */
package org.welnerel.ollama.client.ktor

import io.ktor.client.request.HttpRequestBuilder
import kotlinx.coroutines.flow.FlowCollector

import org.welnerel.ollama.api.ProgressResponse
import org.welnerel.ollama.client.ktor.internal.http.KtorHttpClient

/**
 * The builder stays noinline because it is passed on to client.perform as a value rather than
 * called in this body.
 */
internal suspend inline fun FlowCollector<ProgressResponse>.pullModelStreamFlow(
    client: KtorHttpClient,
    noinline builder: HttpRequestBuilder.() -> Unit,
) {
    client.perform(builder) { response ->
        readPullModelEvents(response)
    }
}
