package app.ads.dispatch

/** Reports load events of one media period (or of the whole source when null) to the listeners. */
class LoadEventDispatcher(private val listeners: List<Listener>, val mediaPeriodId: PeriodId?) {

  fun interface Listener {
    fun onLoadError(mediaPeriodId: PeriodId?, info: LoadInfo, dataType: Int, error: AdLoadError, wasCanceled: Boolean)
  }

  fun loadError(info: LoadInfo, dataType: Int, error: AdLoadError, wasCanceled: Boolean) {
    for (listener in listeners) listener.onLoadError(mediaPeriodId, info, dataType, error, wasCanceled)
  }
}
