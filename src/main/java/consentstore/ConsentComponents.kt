package consentstore

import com.google.android.gms.internal.consent_sdk.zzao
import com.google.android.gms.internal.consent_sdk.zzaq
import com.google.android.gms.internal.consent_sdk.zze

/** What parsing a consent response writes to: the preferences, the task runner and its callback. */
class ConsentComponents(
    @JvmField val storage: zzaq,
    @JvmField val taskRunner: zze,
    @JvmField val callback: zzao,
)
