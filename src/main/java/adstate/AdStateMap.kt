package adstate

/** Ad playback states of a server-side ad inserted source, passed on unchanged. */
class AdStateMap
