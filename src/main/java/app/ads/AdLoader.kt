package app.ads

/** A loader of ads for the sources that play content with ads (the IMA one is ima.ImaAdLoader). */
interface AdLoader
