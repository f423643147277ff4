package fonts

import androidx.emoji2.text.r_2

/** Emoji set-up that loads the emoji font from a font provider; b is its metadata loader. */
class EmojiFontConfig(@JvmField val b: r_2)
