package app.collections

/** Extra string values that a producer reports to its listener. */
class ExtraMap : HashMap<String, String?>()
