package app.load

/** Options given to a load and its transcoders. */
class Options
