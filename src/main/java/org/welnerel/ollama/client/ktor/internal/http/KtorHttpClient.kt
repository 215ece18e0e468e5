package org.welnerel.ollama.client.ktor.internal.http

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.prepareRequest
import io.ktor.client.statement.HttpResponse
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json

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
        install(ContentNegotiation) { json(jsonLenient) }
        defaultRequest { url(baseUrl) }
    }

    /** Runs the request that [builder] configures and hands the open, still streaming response to [block]. */
    suspend fun <T> perform(builder: HttpRequestBuilder.() -> Unit, block: suspend (HttpResponse) -> T): T =
        client.prepareRequest(builder).execute { response -> block(response) }
}
