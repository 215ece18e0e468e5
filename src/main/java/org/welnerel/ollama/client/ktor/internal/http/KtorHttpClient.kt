package org.welnerel.ollama.client.ktor.internal.http

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.prepareRequest
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json

import org.welnerel.ollama.api.FailureResponse
import org.welnerel.ollama.api.UnknownAPIException

/** Decodes Ollama's replies leniently, ignoring the keys the data model does not know. */
internal val jsonLenient = Json {
    isLenient = true
    ignoreUnknownKeys = true
}

/**
 * A JSON HTTP client whose relative request paths resolve against [baseUrl].
 */
internal class KtorHttpClient(baseUrl: String) {
    private val client = HttpClient(CIO) {
        // CIO otherwise cancels a call after 15 s, mid-stream for a pull or push that takes longer.
        engine { requestTimeout = 0 }
        install(ContentNegotiation) { json(jsonLenient) }
        defaultRequest { url(baseUrl) }
    }

    /**
     * Runs the request that [builder] configures and hands the open, still streaming response to [block];
     * a response that is not a success throws [UnknownAPIException] with the server's error instead.
     */
    suspend fun <T> perform(builder: HttpRequestBuilder.() -> Unit, block: suspend (HttpResponse) -> T): T =
        client.prepareRequest(builder).execute { response ->
            if (!response.status.isSuccess()) {
                throw UnknownAPIException(response.status, jsonLenient.decodeFromString<FailureResponse>(response.bodyAsText()))
            }
            block(response)
        }
}
