package org.welnerel.ollama.example

import kotlinx.coroutines.runBlocking

import org.welnerel.ollama.api.ApiException
import org.welnerel.ollama.api.PullModelRequest
import org.welnerel.ollama.api.PushModelRequest
import org.welnerel.ollama.client.ktor.OllamaClient

/**
 * The library's example: `pull` or `push`, a model's name and, optionally, the API's base URL;
 * prints each progress event, or the status and message of a failed request.
 */
fun main(args: Array<String>): Unit = runBlocking {
    if (args.size < 2 || args[0] !in setOf("pull", "push")) return@runBlocking println("usage: pull|push MODEL [BASE_URL]")
    val client = OllamaClient(args.getOrElse(2) { "http://localhost:11434/api/" })
    val progress = if (args[0] == "pull") client.pullModelStream(PullModelRequest(args[1]))
    else client.pushModelStream(PushModelRequest(args[1]))
    try {
        progress.collect { println(it) }
    } catch (failure: ApiException) {
        println("${failure.statusCode}: ${failure.message}")
    }
}
