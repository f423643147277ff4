package consentinfo

import com.google.android.gms.internal.consent_sdk.zzbq
import consentstatus.OptionsRequirement

/**
 * Consent state parsed from the server: [consentStatus] 1 = not required, 2 = required,
 * 3 = obtained; [details] is null when the response carried no privacy-options details.
 */
class ConsentResult(
    @JvmField val consentStatus: Int,
    @JvmField val optionsRequirement: OptionsRequirement,
    @JvmField val details: zzbq?,
)
