package scheduling

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import transport.TransportContext

/** Schedules uploads as jobs of the transport's job service: one per backend, later per retry. */
class JobWorkScheduler(private val appContext: Context) : WorkScheduler {
  override fun schedule(context: TransportContext, attemptNumber: Int, force: Boolean) {
    val jobScheduler = appContext.getSystemService(JobScheduler::class.java)!!
    val jobId = context.backendName.hashCode()
    // A job already waiting for this backend is kept, unless forced or this is a later attempt.
    val pending = jobScheduler.allPendingJobs.firstOrNull { it.id == jobId }
    if (!force && pending != null && pending.extras.getInt(EXTRA_ATTEMPT) >= attemptNumber) return
    val extras = PersistableBundle()
    extras.putString(EXTRA_BACKEND, context.backendName)
    extras.putInt(EXTRA_ATTEMPT, attemptNumber)
    val delayMs = BASE_DELAY_MS shl (attemptNumber - 1).coerceIn(0, 10)
    jobScheduler.schedule(
      JobInfo.Builder(jobId, ComponentName(appContext, JobInfoSchedulerService::class.java))
        .setMinimumLatency(delayMs)
        .setExtras(extras)
        .build()
    )
  }

  companion object {
    const val EXTRA_BACKEND = "backendName"
    const val EXTRA_ATTEMPT = "attemptNumber"
    const val BASE_DELAY_MS = 30_000L
  }
}
