/*
 * Checks that a stream URL answers with something playable before playback starts. probeStream
 * runs a blocking HTTP request through fetchProbe, which sets timeouts and headers and hands the
 * connection to readProbe; that rejects bad status codes and text content types, accepts playlists
 * by content type or URL suffix, and otherwise reads at most 8192 bytes for analyse. analyse
 * checks for HTML and container magic bytes, then walks ADTS and MPEG frame headers to produce a
 * ValidationResult. Only after the probe finishes does probeStream switch to the main thread.
 */
package app.stream

import com.bridenix.RadioPlayerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL

internal suspend fun probeStream(
    streamUrl: String,
    service: RadioPlayerService,
    stationName: String,
    artworkUrl: String?,
    isAutoPlay: Boolean
) {
    // The network request and read block on whatever dispatcher the caller is using; only the
    // steps that follow move to Main.
    val result = fetchProbe(streamUrl)

    // Only a valid probe reaches startPlaybackJob; any failure goes to reportProbeResult instead.
    if (!result.isValid) {
        withContext(Dispatchers.Main) {
            reportProbeResult(service, result)
        }
    } else {
        withContext(Dispatchers.Main) {
            startPlaybackJob(service, stationName, artworkUrl, streamUrl, isAutoPlay)
        }
    }
}

private fun fetchProbe(streamUrl: String): ValidationResult {
    // SocketTimeoutException is a subclass of IOException, so it must be caught first to keep its
    // own message. A malformed URL ends up as "Connection failed", and a non-HTTP URL fails the
    // cast and ends up as "Unexpected error".
    return try {
        val connection = URL(streamUrl).openConnection() as HttpURLConnection
        // Five seconds to connect, and five seconds for each blocking read, including the body
        // reads in readUpTo8192.
        connection.connectTimeout = 5000
        connection.readTimeout = 5000
        // Asks for uncompressed bytes so that the magic-byte checks see raw audio rather than gzip
        // data.
        connection.setRequestProperty("Accept-Encoding", "identity")
        // Asks the server not to insert ICY metadata blocks into the audio bytes that get
        // analysed.
        connection.setRequestProperty("Icy-MetaData", "0")
        connection.instanceFollowRedirects = true
        readProbe(streamUrl, connection)
    } catch (e: SocketTimeoutException) {
        ValidationResult(isValid = false, error = "Connection timed out")
    } catch (e: IOException) {
        ValidationResult(isValid = false, error = "Connection failed: ${e.message}")
    } catch (e: Exception) {
        ValidationResult(isValid = false, error = "Unexpected error: ${e.message}")
    }
}

private fun readProbe(streamUrl: String, connection: HttpURLConnection): ValidationResult =
    try {
        // Reading the response code sends the request; the finally block disconnects on every
        // path, including thrown exceptions.
        val responseCode = connection.responseCode
        // A missing content type becomes an empty string, so the decision falls through to the
        // byte analysis.
        val contentType = connection.contentType?.lowercase() ?: ""

        // The first matching branch wins; for example a 404 gives "HTTP 404" even when the body is
        // HTML.
        when {
            responseCode !in 200..299 -> ValidationResult(isValid = false, error = "HTTP $responseCode")
            contentType.contains("text/html") || contentType.contains("text/plain") ->
                ValidationResult(isValid = false, error = "Server returned $contentType, not audio")
            // Playlists are accepted without reading the body, whether detected by content type or
            // by URL suffix.
            contentType.contains("mpegurl") || contentType.contains("x-scpls") ||
                contentType.contains("application/vnd.apple") ||
                streamUrl.endsWith(".m3u8", ignoreCase = true) ||
                streamUrl.endsWith(".m3u", ignoreCase = true) ||
                streamUrl.endsWith(".pls", ignoreCase = true) -> ValidationResult(isValid = true, format = "playlist")
            else -> analyse(connection.inputStream.use { it.readUpTo8192() })
        }
    } finally {
        connection.disconnect()
    }

/**
 * A single read can return fewer bytes than asked for, so the loop keeps reading until the buffer
 * is full or the stream ends. A stream that ends after 3000 bytes gives a 3000-byte array.
 */
private fun InputStream.readUpTo8192(): ByteArray {
    val buffer = ByteArray(8192)
    var total = 0
    while (total < buffer.size) {
        val n = read(buffer, total, buffer.size - total)
        if (n == -1) break
        total += n
    }
    return buffer.copyOf(total)
}

private fun analyse(bs: ByteArray): ValidationResult {
    if (bs.size < 4) {
        return ValidationResult(isValid = false, error = "Stream returned insufficient data (${bs.size} bytes)")
    }

    // The first 256 bytes are decoded with the platform default charset and trimmed, so leading
    // whitespace does not hide an HTML document.
    val preview = String(bs, 0, minOf(bs.size, 256)).trim()
    if (preview.startsWith("<!DOCTYPE", ignoreCase = true) ||
        preview.startsWith("<html", ignoreCase = true) ||
        preview.startsWith("<HTML", ignoreCase = true)
    ) {
        return ValidationResult(isValid = false, error = "Server returned HTML instead of audio")
    }

    // "OggS" capture pattern
    if (bs.size >= 4 && bs[0] == 0x4F.toByte() && bs[1] == 0x67.toByte() &&
        bs[2] == 0x67.toByte() && bs[3] == 0x53.toByte()
    ) return ValidationResult(isValid = true, format = "ogg")

    // "fLaC" stream marker
    if (bs.size >= 4 && bs[0] == 0x66.toByte() && bs[1] == 0x4C.toByte() &&
        bs[2] == 0x61.toByte() && bs[3] == 0x43.toByte()
    ) return ValidationResult(isValid = true, format = "flac")

    // "ID3" tag header
    if (bs.size >= 3 && bs[0] == 0x49.toByte() && bs[1] == 0x44.toByte() && bs[2] == 0x33.toByte()) {
        // An ID3 tag is accepted without checking the audio frames that follow it.
        return ValidationResult(isValid = true, format = "id3-tagged")
    }

    // ADTS goes first because its 0xFFF sync also passes the MP3 0xFFE mask. An ADTS error ends
    // the analysis, while null lets the MP3 check run.
    scanAdts(bs)?.let { return it }
    scanMp3(bs)?.let { return it }

    // Bytes that match no known signature still count as valid, so unrecognised formats are
    // allowed through to playback.
    return ValidationResult(isValid = true, format = "unknown")
}

// Looks for an ADTS sync word and validates up to three consecutive frame headers.
private fun scanAdts(bs: ByteArray): ValidationResult? {
    // Finds the first 0xFF followed by a byte whose high nibble is 0xF; stopping one index early
    // keeps bs[i + 1] in bounds.
    val adtsOffset = (0 until bs.size - 1).firstOrNull { i ->
        (bs[i].toInt() and 0xFF) == 0xFF && (bs[i + 1].toInt() and 0xF0) == 0xF0
    } ?: return null

    var offset = adtsOffset
    var validFrames = 0

    // Seven bytes are needed to read the header fields; a frame that runs past the buffer ends the
    // loop.
    while (offset + 7 <= bs.size && validFrames < 3) {
        // Each later frame must begin exactly where the previous frame length pointed.
        if ((bs[offset].toInt() and 0xFF) != 0xFF || (bs[offset + 1].toInt() and 0xF0) != 0xF0) {
            break
        }

        val protectionAbsent = bs[offset + 1].toInt() and 0x01
        val samplingIdx = (bs[offset + 2].toInt() and 0xFF shr 2) and 0x0F
        val channelConfig = ((bs[offset + 2].toInt() and 0x01) shl 2) or
            ((bs[offset + 3].toInt() and 0xFF shr 6) and 0x03)
        // The layer bits must be 0 for ADTS. For bytes 0xFF 0xFB, layer = (0xFB shr 1) and 3 = 1,
        // so null is returned and scanMp3 gets the bytes.
        val layer = (bs[offset + 1].toInt() shr 1) and 0x03

        if (layer != 0) return null

        if (samplingIdx > 12) {
            return ValidationResult(isValid = false, format = "adts", error = "Invalid sampling frequency index ($samplingIdx)")
        }
        if (channelConfig > 7) {
            return ValidationResult(isValid = false, format = "adts", error = "Invalid channel configuration ($channelConfig)")
        }

        // A 13-bit length spread over bytes 3 to 5: a low byte-3 field of 0, byte 4 = 0x2E and
        // byte 5 = 0x20 give 0 + 368 + 1 = 369.
        val frameLength = ((bs[offset + 3].toInt() and 0x03) shl 11) or
            ((bs[offset + 4].toInt() and 0xFF) shl 3) or
            ((bs[offset + 5].toInt() and 0xFF shr 5) and 0x07)

        // Header carries a 2-byte CRC when protection is present
        val headerSize = if (protectionAbsent == 1) 7 else 9
        // This check also keeps the offset moving forward, because every accepted frame is at
        // least 7 bytes long.
        if (frameLength < headerSize) {
            return ValidationResult(isValid = false, format = "adts", error = "ADTS frame length ($frameLength) smaller than header ($headerSize)")
        }
        if (frameLength > 8192) {
            return ValidationResult(isValid = false, format = "adts", error = "ADTS frame size ($frameLength) exceeds maximum (8192)")
        }

        validFrames++
        offset += frameLength
    }

    // A single frame followed by the end of the buffer counts as a failure that stops analyse,
    // unlike the MP3 case.
    return if (validFrames >= 2) {
        ValidationResult(isValid = true, format = "adts/aac")
    } else {
        ValidationResult(isValid = false, format = "adts", error = "Found ADTS sync but only $validFrames valid frame(s)")
    }
}

// Looks for an MPEG audio sync word and validates up to three consecutive frame headers.
private fun scanMp3(bs: ByteArray): ValidationResult? {
    // An 11-bit sync (mask 0xE0) is looser than the ADTS test, so ADTS has already been ruled out
    // by the time this runs.
    val mpegOffset = (0 until bs.size - 1).firstOrNull { i ->
        (bs[i].toInt() and 0xFF) == 0xFF && (bs[i + 1].toInt() and 0xE0) == 0xE0
    } ?: return null

    // These are the MPEG-1 Layer III kbps and Hz tables, used whatever the version and layer bits
    // say.
    val bitrates = intArrayOf(0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, -1)
    val samplingRates = intArrayOf(44100, 48000, 32000, 0)
    var offset = mpegOffset
    var validFrames = 0

    while (offset + 4 <= bs.size && validFrames < 3) {
        if ((bs[offset].toInt() and 0xFF) != 0xFF || (bs[offset + 1].toInt() and 0xE0) != 0xE0) {
            break
        }

        val bitrateIdx = (bs[offset + 2].toInt() and 0xFF shr 4) and 0x0F
        val sampleRateIdx = (bs[offset + 2].toInt() and 0xFF shr 2) and 0x03
        val padding = (bs[offset + 2].toInt() and 0xFF shr 1) and 0x01

        if (bitrateIdx == 0 || bitrateIdx == 15) {
            return ValidationResult(isValid = false, format = "mp3", error = "Invalid MP3 bitrate index ($bitrateIdx)")
        }
        if (sampleRateIdx == 3) {
            return ValidationResult(isValid = false, format = "mp3", error = "Invalid MP3 sample rate index")
        }

        val bitrate = bitrates[bitrateIdx]
        val samplingRate = samplingRates[sampleRateIdx]
        if (samplingRate == 0 || bitrate * 1000 == 0) break

        // At 128 kbps and 44100 Hz, 128 × 144000 / 44100 = 417 with integer division, or 418 with
        // the padding bit set.
        val frameLength = bitrate * 144000 / samplingRate + padding
        if (frameLength < 4 || frameLength > 8192) {
            return ValidationResult(isValid = false, format = "mp3", error = "Invalid MP3 frame size ($frameLength)")
        }

        validFrames++
        offset += frameLength
    }

    // Unlike ADTS, too few frames return null, so the bytes are accepted as unknown.
    return if (validFrames >= 2) ValidationResult(isValid = true, format = "mp3") else null
}
