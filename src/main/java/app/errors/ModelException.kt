package app.errors

/** A model could not be found or loaded. */
class ModelException(message: String) : Exception(message)
