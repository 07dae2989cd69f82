// Stand-in for the channel API server the app calls at ApiService.BASE_URL (http://localhost:8089/):
// POST /channel with {"cid": "..."} answers a ChannelModel JSON from stubs/host/channels.json, and
// /files/... serves the images and stream files that channel data points at, from stubs/host/files/.
package com.belvidor.aadhavantv.host

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress

class ChannelApiServer(private val port: Int = 8089, private val channelsFile: File? = null) {

    // stubs/host, found from the working directory or one of its parents.
    private val root: File = generateSequence(File("").absoluteFile) { it.parentFile }
        .map { File(it, "stubs/host") }
        .first { File(it, "channels.json").isFile }
    private val files = File(root, "files").canonicalFile
    private var server: HttpServer? = null

    fun start(): ChannelApiServer {
        val channels = JsonParser.parseString((channelsFile ?: File(root, "channels.json")).readText()).asJsonObject
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/channel") { exchange ->
            val cid = JsonParser.parseReader(InputStreamReader(exchange.requestBody, Charsets.UTF_8))
                .asJsonObject.get("cid")?.asString
            val channel = cid?.let { channels.getAsJsonObject(it) }
            // The app reads the outcome from status_code in the body; the HTTP status stays 200.
            val body = JsonObject()
            if (channel != null) {
                body.add("data", channel)
                body.addProperty("message", "Channel found")
                body.addProperty("status_code", 200)
            } else {
                body.addProperty("message", "Channel not found")
                body.addProperty("status_code", 404)
            }
            send(exchange, 200, "application/json; charset=utf-8", body.toString().toByteArray())
        }
        server.createContext("/files/") { exchange ->
            val file = File(files, exchange.requestURI.path.removePrefix("/files/")).canonicalFile
            if (file.isFile && file.path.startsWith(files.path + File.separator)) {
                send(exchange, 200, contentType(file.name), file.readBytes())
            } else {
                send(exchange, 404, "text/plain", "Not found".toByteArray())
            }
        }
        server.start()
        this.server = server
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun contentType(name: String) = when (name.substringAfterLast('.')) {
        "png" -> "image/png"
        "m3u8" -> "application/vnd.apple.mpegurl"
        "ts" -> "video/mp2t"
        "flv" -> "video/x-flv"
        else -> "application/octet-stream"
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
