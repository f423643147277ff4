// Stand-in for the InMobi ads SDK (com.inmobi.unifiedId): only the type this app names.
package com.inmobi.unifiedId

interface InMobiUnifiedIdInterface
