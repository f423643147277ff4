package options

/** Load options passed along to transcoders; none are read here. */
class Options
