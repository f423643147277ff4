package trackselection

/** Type of the radio service's track selector field; nothing calls a member of it. */
class TrackSelector
