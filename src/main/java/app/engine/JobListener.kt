package app.engine

/** Told about the progress of load jobs. */
interface JobListener
