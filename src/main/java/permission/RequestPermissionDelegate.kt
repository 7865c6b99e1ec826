package permission

import androidx.fragment.app.Fragment
import app.permission.PermissionRequester

/** app.permission.PermissionRequester under the name and named parameters the current page uses. */
class RequestPermissionDelegate(fragment: Fragment, callback: (Boolean) -> Unit, titleId: Int, permissions: Array<String>) :
    PermissionRequester(fragment, callback, titleId, permissions)
