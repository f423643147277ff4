package ima

/** An ad's place: its ad group and its index in that group. */
data class AdPosition(val adGroupIndex: Int, val adIndexInAdGroup: Int)
