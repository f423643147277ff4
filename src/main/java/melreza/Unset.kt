package melreza

/** The one sentinel both lazies hold in `_value` until their initializer has run. */
object Unset
