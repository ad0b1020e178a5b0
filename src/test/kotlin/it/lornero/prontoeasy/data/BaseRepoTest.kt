/*
 * Each test queues canned responses on a local MockWebServer, calls login through
 * BaseRepo.safeApiCall, and checks the Resource it returns, together with the request the server
 * recorded. The cases are a decoded success, a 422 JSON error with field errors, a 500 whose body
 * is not JSON, and an empty 204 followed by a failed connection.
 */
package it.lornero.prontoeasy.data

import it.lornero.prontoeasy.data.model.authentication.login.LoginModelRequest
import it.lornero.prontoeasy.data.network.ProntoEasyApi
import it.lornero.prontoeasy.data.network.Resource
import it.lornero.prontoeasy.data.network.moshi
import it.lornero.prontoeasy.data.repositories.BaseRepo
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** BaseRepo.safeApiCall over the app's API interface and Moshi, against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class BaseRepoTest {
    private val server = MockWebServer()
    private val repo = object : BaseRepo() {}
    private lateinit var api: ProntoEasyApi
    private val request = LoginModelRequest("manager@example.com", "secret", null, "manager")

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, and each test gets a server of its own.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        api = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            .create(ProntoEasyApi::class.java)
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * runBlocking lets each plain test method wait for safeApiCall's result.
     */
    private fun login() = runBlocking { repo.safeApiCall { api.login("ANDROID", request) } }

    @Test
    fun successDecodesTheBody() {
        server.enqueue(MockResponse().setBody("""{"access_token":"tok","user_email":"manager@example.com","user_id":"7"}"""))
        val result = login()
        assertTrue(result is Resource.Success)
        // 200 is MockResponse's default status, since none is set.
        assertEquals(200, result.code)
        assertEquals("tok", result.data?.accessToken)
        assertEquals("7", result.data?.userID)
        // The recorded request confirms the path and the device-type header that the API interface
        // sends.
        val sent = server.takeRequest()
        assertEquals("/app/auth/login", sent.path)
        assertEquals("ANDROID", sent.getHeader("device-type"))
    }

    @Test
    fun laravelErrorKeepsCodeMessageAndFields() {
        server.enqueue(MockResponse().setResponseCode(422).setBody(
            """{"message":"Credenziali non valide","errors":{"email":["Credenziali non valide"]}}"""))
        val result = login()
        assertTrue(result is Resource.Error)
        assertEquals(422, result.code)
        assertEquals("Credenziali non valide", result.error?.message)
        assertEquals(listOf("Credenziali non valide"), result.error?.errors?.get("email"))
    }

    @Test
    fun errorWithoutJsonBodyGetsTheGenericMessage() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("<html>down</html>"))
        val result = login()
        assertTrue(result is Resource.Error)
        assertEquals(500, result.code)
        // The HTML body gives no JSON to read, so the message is the generic text that safeApiCall
        // supplies.
        assertTrue(result.error?.message!!.contains("temporary server issue"))
    }

    @Test
    fun emptySuccessBodyAndIoFailureAreErrorsWithoutCode() {
        server.enqueue(MockResponse().setResponseCode(204))
        val empty = login()
        // A success status with no body still counts as an error, and its code is -1 rather than
        // 204.
        assertTrue(empty is Resource.Error)
        assertEquals(-1, empty.code)

        // With the server stopped, the call fails before any response arrives: code -1 and no
        // error body.
        server.shutdown()
        val offline = login()
        assertTrue(offline is Resource.Error)
        assertEquals(-1, offline.code)
        assertNull(offline.error)
    }
}
