package app.model

/** Why events were dropped; code is the value stored in log_event_dropped.reason. */
enum class DropReason(val code: Int) {
  REASON_UNKNOWN(0), MESSAGE_TOO_OLD(1), CACHE_FULL(2), PAYLOAD_TOO_BIG(3), MAX_RETRIES_REACHED(4),
  INVALID_PAYLOAD(5), SERVER_ERROR(6);

  companion object {
    fun fromCode(code: Int) = entries.firstOrNull { it.code == code } ?: REASON_UNKNOWN
  }
}
