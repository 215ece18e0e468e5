/*
 * Checks the JSON shape of the api data classes using the default Json instance, which leaves out
 * properties still at their default values and rejects unknown keys. Each test either encodes a
 * value and compares the exact string, or decodes a server-style reply and compares it with a
 * constructed value. Where a class is both sent and received, the test also round-trips it.
 */
package org.welnerel.ollama.api

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

class ApiModelTest {
    @Test
    fun messageWritesLowercaseRoleAndToolCalls() {
        val call = ToolCall(ToolCall.FunctionCall("weather", mapOf("city" to "Oslo")))
        // thinking and images keep their null defaults, so the default Json leaves them out of the
        // expected string.
        val json = Json.encodeToString(Message.serializer(), Message(Role.ASSISTANT, "", tools = listOf(call)))
        assertEquals(
            """{"role":"assistant","content":"","tool_calls":[{"function":{"name":"weather","arguments":{"city":"Oslo"}}}]}""",
            json,
        )
        // Decoding the encoded text must give back an equal Message, which shows that tool_calls
        // maps back onto tools.
        assertEquals(Message(Role.ASSISTANT, "", tools = listOf(call)), Json.decodeFromString(Message.serializer(), json))
        // A reply without content must throw, because Message marks content as required.
        assertFailsWith<SerializationException> { Json.decodeFromString(Message.serializer(), """{"role":"user"}""") }
        val reply = """{"role":"assistant","content":"4","thinking":"2 plus 2 is 4"}"""
        assertEquals("2 plus 2 is 4", Json.decodeFromString(Message.serializer(), reply).thinking)
    }

    @Test
    fun toolParametersTypeAndPropertyEnum() {
        val parameters = Tool.ToolParameters(required = listOf("city"))
        // properties is a null default and type is a fixed value in the class body, so only
        // required is written.
        assertEquals("""{"required":["city"]}""", Json.encodeToString(Tool.ToolParameters.serializer(), parameters))
        // With encodeDefaults on, the null properties and the fixed "object" type both appear,
        // after the constructor fields.
        assertEquals(
            """{"properties":null,"required":["city"],"type":"object"}""",
            Json { encodeDefaults = true }.encodeToString(Tool.ToolParameters.serializer(), parameters),
        )
        val property = Tool.ToolProperty(type = "string", enumValues = listOf("c", "f"))
        // enumValues is written as "enum"; the null description and required are left out.
        assertEquals("""{"type":"string","enum":["c","f"]}""", Json.encodeToString(Tool.ToolProperty.serializer(), property))
    }

    @Test
    fun listModelsResponseDecodes() {
        assertNull(Json.decodeFromString(ListModelsResponse.serializer(), "{}").models)
        // Only name, size and details are present, so the other OllamaModel fields keep their null
        // defaults and equality holds.
        val reply = """{"models":[{"name":"llama3.2","size":2019393189,"details":{"family":"llama","parameter_size":"3.2B"}}]}"""
        assertEquals(
            ListModelsResponse(listOf(OllamaModel("llama3.2", size = 2019393189, details = ModelDetails(family = "llama", parameterSize = "3.2B")))),
            Json.decodeFromString(ListModelsResponse.serializer(), reply),
        )
    }

    @Test
    fun showModelAndVersionResponsesDecode() {
        val show = Json.decodeFromString(ShowModelResponse.serializer(), """{"modelfile":"FROM llama3.2"}""")
        assertEquals(ShowModelResponse(modelFile = "FROM llama3.2"), show)
        assertEquals(VersionResponse("0.5.1"), Json.decodeFromString(VersionResponse.serializer(), """{"version":"0.5.1"}"""))
    }

    @Test
    fun embeddedInputEncodesAsBareStrings() {
        // EmbeddedText is expected to encode as a bare JSON string, and a list of them as a plain
        // array.
        assertEquals("\"hi\"", Json.encodeToString(EmbeddedInput.EmbeddedText.serializer(), EmbeddedInput.EmbeddedText("hi")))
        val list = EmbeddedInput.EmbeddedList(listOf(EmbeddedInput.EmbeddedText("a"), EmbeddedInput.EmbeddedText("b")))
        assertEquals("""["a","b"]""", Json.encodeToString(EmbeddedInput.EmbeddedList.serializer(), list))
    }
}
