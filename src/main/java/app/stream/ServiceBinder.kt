package app.stream

import android.os.Binder
import com.bridenix.RadioPlayerService

/** Binder handed to clients that bind RadioPlayerService; it gives them the service itself. */
class ServiceBinder(val service: RadioPlayerService) : Binder()
