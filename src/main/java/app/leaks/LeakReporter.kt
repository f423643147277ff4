package app.leaks

/** The leak tracker that reports unclosed references through its handler. */
class LeakReporter
