/*
 * Requests Android runtime permissions through RxPermissions and turns the per-permission results
 * into one outcome callback on a PermissionResultListener. requestPermission collects each emitted
 * Permission into a map keyed by name. When the stream completes, getAllPermissionStatus
 * classifies that map and picks the listener method to call. requestPermissionWithRationale
 * reports success at once when everything is already granted; otherwise it asks whether a
 * rationale is needed before starting the same request. The companion object exposes fixed
 * permission groups, with the image-reading group chosen by the running SDK level.
 */
package com.torlanix.base.helper

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.observers.DisposableObserver
import kotlin.jvm.JvmStatic

class PermissionHelperV2(private val mRxPermissions: RxPermissions) : IPermissionChecker {

    /**
     * Outcome of one request round. OTHER means at least one requested name got no result before
     * completion, and it triggers no outcome callback.
     */
    enum class AllPermissionStatus {
        ALL_GRANTED, RATIONAL_DENIED, UNRATIONAL_DENIED, OTHER
    }

    /**
     * requestPermission calls onComplete after the outcome callback, in the OTHER case too, but
     * the early all-granted path of requestPermissionWithRationale does not.
     */
    interface PermissionResultCompleteListener : PermissionResultListener {
        fun onComplete()
    }

    interface PermissionResultListener {
        /**
         * @param permission Per permission result
         */
        fun onPermissionResult(permission: Permission)

        /**
         * Callback when all the permission is granted.
         */
        fun onAllPermissionsGranted()

        /**
         * Callback when at least one of the permissions is permanently denied from the user
         */
        fun onPermissionDenied()

        /**
         * Callback when at least one of the permissions is denied for more than one time
         */
        fun onRationaleRequired(requestAgainInvokable: () -> Unit)

        /**
         * Callback when at least one of the permissions is denied
         */
        fun onPermissionDeniedWithRetry(requestAgainInvokable: () -> Unit)
    }


    /**
     * An empty argument list counts as not granted, so requestPermissionWithRationale with no
     * names goes on to the rationale check rather than reporting success.
     */
    override fun hasAllPermissions(vararg permissions: String): Boolean {
        if (permissions.isEmpty()) {
            return false
        }

        permissions.forEach { item ->
            if (!mRxPermissions.isGranted(item)) return false
        }
        return true
    }

    /**
     * The checks run in a fixed order: a missing result comes first, then a denial that still
     * allows a rationale, then any other denial. For example, camera denied with rationale plus
     * microphone denied permanently gives RATIONAL_DENIED, so the retry path is chosen. An empty
     * map gives ALL_GRANTED.
     */
    private fun getAllPermissionStatus(rawPermissionHashMap: LinkedHashMap<String, Permission?>): AllPermissionStatus {

        rawPermissionHashMap.run {
            if (any { permissionMapEntry->
                    permissionMapEntry.value == null
                }) {
                return AllPermissionStatus.OTHER
            }
        }

        // The !! relies on the null check above having already returned for any missing result.
        if (rawPermissionHashMap.any { permissionMapEntry ->
                val permissionItem = permissionMapEntry.value!!
                !permissionItem.granted && permissionItem.shouldShowRequestPermissionRationale
            }
        ) {
            return AllPermissionStatus.RATIONAL_DENIED
        }

        if (rawPermissionHashMap.any { permissionMapEntry ->
                val permissionItem = permissionMapEntry.value!!
                !permissionItem.granted
            }
        ) {
            return AllPermissionStatus.UNRATIONAL_DENIED
        }

        return AllPermissionStatus.ALL_GRANTED
    }

    @SuppressLint("CheckResult")
    fun requestPermission(
        listener: PermissionResultListener,
        vararg permissions: String,
    ) {
        // Each call subscribes a fresh observer with its own map, so a retry starts again from
        // all-null results.
        mRxPermissions.requestEach(*permissions)
            .subscribeWith(
                object : DisposableObserver<Permission>() {
                    // Results keyed by permission name; a missing result stays null
                    private val rawPermissionHashMap = LinkedHashMap<String, Permission?>().apply {
                        permissions.forEach { put(it, null) }
                    }

                    override fun onNext(permissionItem: Permission) {
                        // A later result for the same name overwrites the earlier one. Each result
                        // is forwarded as it arrives, before the overall outcome.
                        rawPermissionHashMap[permissionItem.name] = permissionItem
                        listener.onPermissionResult(permissionItem)
                    }

                    // An error ends the stream without onComplete, so no outcome callback and no
                    // PermissionResultCompleteListener.onComplete follow.
                    override fun onError(e: Throwable) {
                        // no op
                    }

                    override fun onComplete() {
                        when (getAllPermissionStatus(rawPermissionHashMap)) {
                            AllPermissionStatus.ALL_GRANTED -> listener.onAllPermissionsGranted()
                            // The retry lambda calls requestPermission again with the original
                            // listener and names.
                            AllPermissionStatus.RATIONAL_DENIED -> listener.onPermissionDeniedWithRetry {
                                requestPermission(listener, *permissions)
                            }
                            AllPermissionStatus.UNRATIONAL_DENIED -> listener.onPermissionDenied()
                            AllPermissionStatus.OTHER -> Unit
                        }
                        if (listener is PermissionResultCompleteListener) {
                            listener.onComplete()
                        }
                    }
                },
            )
    }

    @SuppressLint("CheckResult")
    fun requestPermissionWithRationale(
        activity: Activity?,
        listener: PermissionResultListener,
        vararg permissions: String,
    ) {
        // Already granted: the listener gets onAllPermissionsGranted straight away, with no
        // onPermissionResult calls.
        if (hasAllPermissions(*permissions)) {
            listener.onAllPermissionsGranted()
        } else {
            mRxPermissions.shouldShowRequestPermissionRationale(activity, *permissions)
                .subscribeWith(object : DisposableObserver<Boolean>() {
                    override fun onNext(isShouldShowRationale: Boolean) {
                        // When true, the listener decides when to invoke the lambda that starts
                        // the request; when false, the request starts at once.
                        if (isShouldShowRationale) {
                            listener.onRationaleRequired {
                                requestPermission(listener, *permissions)
                            }
                        } else {
                            requestPermission(listener, *permissions)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // no op
                    }

                    override fun onComplete() {
                        // no op
                    }
                })
        }
    }

    companion object {
        private val foregroundLocationPermissions: Array<out String> =
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )

        /**
         * Chosen once at companion initialisation: READ_MEDIA_IMAGES on API 33 and later,
         * READ_EXTERNAL_STORAGE below it.
         */
        private val readMediaImagesPermissions: Array<out String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                )
            } else {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                )
            }


        @JvmStatic
        val foregroundLocationPermission
            get() = foregroundLocationPermissions

        /**
         * Marked for API 33 and later, the level at which POST_NOTIFICATIONS exists.
         */
        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        private val notificationRuntimePermissions: Array<out String> =
            arrayOf(
                Manifest.permission.POST_NOTIFICATIONS,
            )

        @JvmStatic
        val notificationRuntimePermission
            get() = notificationRuntimePermissions

        @JvmStatic
        val readMediaImagesPermission
            get() = readMediaImagesPermissions
    }
}
