// Stand-in for quickpermissions-kotlin (com.livinglifetechway.quickpermissions_kotlin, not served by any registry here).
package com.livinglifetechway.quickpermissions_kotlin.util

/**
 * What to do when permissions are not granted at once. Each method gets the pending request, to
 * proceed (ask again), cancel, or send the user to the app's settings.
 *  - rationaleMethod: some permission was denied, and the system advises explaining why it is needed;
 *  - permanentDeniedMethod: some permission was denied with "don't ask again";
 *  - permissionsDeniedMethod: the permissions stay denied (also after a cancelled request).
 * A missing rationale or permanently-denied method counts as a plain denial.
 */
data class QuickPermissionsOptions(
    var rationaleMethod: ((QuickPermissionsRequest) -> Unit)? = null,
    var permanentDeniedMethod: ((QuickPermissionsRequest) -> Unit)? = null,
    var permissionsDeniedMethod: ((QuickPermissionsRequest) -> Unit)? = null
)
