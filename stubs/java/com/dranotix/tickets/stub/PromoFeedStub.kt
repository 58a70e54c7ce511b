/*
 * Replacement of the promotions feed server (a host of its own, which can't be had), for the
 * tests: a small HTTP server on this machine's loopback (JDK HttpServer) that serves the feed files
 * of a folder by their path and asks for an API key, as the feed does.
 */
package com.dranotix.tickets.stub

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class PromoFeedStub(private val folder: File) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val file = File(folder, exchange.requestURI.path.trimStart('/'))
            val hasKey = exchange.requestURI.rawQuery.orEmpty().split('&').any { it.startsWith("apikey=") && it.length > 7 }
            val (code, body) = when {
                !hasKey -> 401 to """{"message":"apikey required"}"""
                !file.isFile || !file.canonicalPath.startsWith(folder.canonicalPath) -> 404 to """{"message":"no feed"}"""
                else -> 200 to file.readText()
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
