package org.welnerel.ollama.api

import io.ktor.http.HttpStatusCode

/**
 * Thrown by the api when an unknown error occurs
 */
class UnknownAPIException(statusCode: HttpStatusCode, error: FailureResponse, throwable: Throwable? = null) :
    ApiException(statusCode, error, throwable)
