/*
 * Reads a streamed push response as newline-delimited JSON. Each non-empty line becomes one
 * emitted ProgressResponse, and reading stops when the body ends or the collecting coroutine is
 * cancelled.
 */
package org.welnerel.ollama.client.ktor

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.cancel
import io.ktor.utils.io.readUTF8Line

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

import org.welnerel.ollama.api.ProgressResponse
import org.welnerel.ollama.client.ktor.internal.http.jsonLenient

/** Reads the response body line by line and emits each non-empty line as a [ProgressResponse]. */
internal suspend inline fun FlowCollector<ProgressResponse>.readPushModelEvents(response: HttpResponse) {
    val channel = response.body<ByteReadChannel>()
    try {
        // Checking isActive before each line lets cancellation stop the read loop without waiting
        // for the server to close the body.
        while (currentCoroutineContext().isActive && !channel.isClosedForRead) {
            // Lines longer than 128_000 characters are not read in full. End of stream and blank
            // lines produce null and are skipped.
            val progress = channel.readUTF8Line(128_000)
                ?.takeIf { it.isNotEmpty() }
                ?.let { jsonLenient.decodeFromString<ProgressResponse>(it) }
            if (progress != null) emit(progress)
        }
    } finally {
        // Cancelling in finally releases the body channel on every exit path.
        channel.cancel()
    }
}
