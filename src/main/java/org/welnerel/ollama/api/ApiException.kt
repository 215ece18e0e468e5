package org.welnerel.ollama.api

import io.ktor.http.HttpStatusCode

/**
 * Base of the exceptions thrown by the api for a failed request; its message is the server's error.
 *
 * @property statusCode The HTTP status the server answered with
 * @property error The failure the server described
 */
abstract class ApiException(val statusCode: HttpStatusCode, val error: FailureResponse, throwable: Throwable? = null) :
    Exception(error.message, throwable)
