/*
 * Runs OllamaClient against a JDK HttpServer on a loopback port, which answers every /api/ path
 * with a fixed status and body. Each test registers that answer, collects a flow, and checks the
 * parsed events or the thrown exception. The streaming tests also check the request recorded in
 * seen. The server is stopped after every test.
 */
package org.welnerel.ollama.client.ktor

import com.sun.net.httpserver.HttpServer
import io.ktor.http.HttpStatusCode
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import org.welnerel.ollama.api.ProgressResponse
import org.welnerel.ollama.api.PullModelRequest
import org.welnerel.ollama.api.PushModelRequest
import org.welnerel.ollama.api.UnknownAPIException
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class OllamaClientTest {
    /**
     * Port 0 lets the system pick a free port; create already binds it, so the client can read the
     * port before start.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val client = OllamaClient("http://127.0.0.1:${server.address.port}/api/")
    private val seen = mutableListOf<String>()

    /**
     * Called once per test, before collecting, because it both adds the context and starts the
     * server.
     */
    private fun answer(status: Int, body: String) {
        server.createContext("/api/") { exchange ->
            seen += "${exchange.requestMethod} ${exchange.requestURI} ${exchange.requestBody.readBytes().decodeToString()}"
            // A length of 0 makes the JDK server send a chunked body, so the client reads until
            // the stream closes.
            exchange.sendResponseHeaders(status, 0)
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
    }

    private fun assertStreams(path: String, progress: Flow<ProgressResponse>) {
        // The test expects the blank line between the first two events to be skipped, since only
        // three events come back.
        answer(200, "{\"status\":\"pulling manifest\"}\n\n{\"status\":\"layer\",\"digest\":\"sha256:1\",\"total\":9,\"completed\":9}\n{\"status\":\"success\"}\n")
        assertEquals(
            listOf(ProgressResponse("pulling manifest"), ProgressResponse("layer", "sha256:1", 9, 9), ProgressResponse("success")),
            runBlocking { progress.toList() },
        )
        // Both requests ask for stream=false, yet the body must show true, and the null insecure
        // is left out.
        assertEquals(listOf("POST /api/$path {\"model\":\"m\",\"stream\":true}"), seen)
    }

    @AfterTest
    fun stop() = server.stop(0)

    @Test
    fun pullStreamsProgress() = assertStreams("pull", client.pullModelStream(PullModelRequest("m", stream = false)))

    @Test
    fun pushStreamsProgress() = assertStreams("push", client.pushModelStream(PushModelRequest("m", stream = false)))

    @Test
    fun failedRequestThrowsUnknownApiException() {
        answer(404, """{"error":"model 'm' not found"}""")
        val failure = assertFailsWith<UnknownAPIException> { runBlocking { client.pushModelStream(PushModelRequest("m")).toList() } }
        assertEquals(HttpStatusCode.NotFound, failure.statusCode)
        // The exception's message is expected to be the body's error text.
        assertEquals("model 'm' not found", failure.message)
    }

    @Test
    fun malformedProgressLineEndsTheFlow() {
        // A non-JSON line after a valid event must fail the collection instead of being skipped.
        answer(200, "{\"status\":\"pulling manifest\"}\nnot json\n")
        assertFailsWith<SerializationException> { runBlocking { client.pullModelStream(PullModelRequest("m")).toList() } }
    }
}
