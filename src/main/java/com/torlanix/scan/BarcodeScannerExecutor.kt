/*
 * Runs a back-camera barcode scan with CameraX, tied to the owning activity's lifecycle.
 * startCamera either starts provider initialization, shows a rationale dialog that leads to app
 * settings, or asks for the camera permission; a granted result also starts initialization. Once
 * the ProcessCameraProvider arrives on the main executor, it is stored and a preview plus an image
 * analysis use case are bound. The analyzer runs on one background thread; when it reports a
 * barcode, all use cases are unbound and the barcode goes to onResult. onResume rebinds only after
 * a provider exists, onPause unbinds, and onDestroy stops the analysis thread.
 */
package com.torlanix.scan

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.common.Barcode
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.views.dialog.DialogUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Executor responsible for handling barcode scanning with CameraX.
 */
internal class BarcodeScannerExecutor(
    private val owner: AppCompatActivity,
    private val preview: PreviewView,
    private val onResult: (Barcode) -> Unit,
) {

    companion object

    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * A single thread runs analyzer callbacks one at a time; onDestroy shuts it down.
     */
    private var analysisExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val lensFacing = CameraSelector.LENS_FACING_BACK
    /**
     * Registered during construction because registerForActivityResult must be called before the
     * activity reaches STARTED, so this executor has to be created early in the activity's life.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        owner.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted -> onPermissionResult(granted) }

    /* -------------------------
     * Public API (Entry Point)
     * -------------------------*/

    internal fun onResume() {
        // Does nothing until the provider has been obtained, so resuming before the permission is
        // granted binds nothing.
        rebindCameraIfReady()
    }

    internal fun onPause() {
        // The stored provider is kept, so a later onResume can bind fresh use cases again.
        unbindCamera()
    }

    internal fun onDestroy() {
        shutdownExecutor()
    }

    internal fun startCamera() {
        requestCameraPermission()
    }

    /**
     * Permission ready, init camera related.
     */
    private fun initCamera() {
        // getInstance completes asynchronously; the listener runs on the main executor because
        // binding to a lifecycle must happen on the main thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(owner)
        cameraProviderFuture.addListener(
            { onCameraProviderReady(cameraProviderFuture) },
            ContextCompat.getMainExecutor(owner)
        )
    }

    /**
     * Camera init done, bind in screen.
     */
    private fun onCameraProviderReady(future: ListenableFuture<ProcessCameraProvider>) {
        // get() does not wait here because the listener runs only after the future has completed;
        // a failed initialization makes get() throw inside the listener.
        cameraProvider = future.get()
        bindCamera()
    }

    private fun bindCamera() {
        val provider =
            cameraProvider ?: throw IllegalStateException("Camera initialization failed.")
        val selector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()

        val preview = createPreview()
        val imageAnalysis = createImageAnalysis(onResult)

        try {
            // Removing earlier use cases first lets each call, including every rebind from
            // onResume, bind a new preview and analysis pair. Any binding exception is caught and
            // leaves camera as it was.
            provider.unbindAll()
            camera = provider.bindToLifecycle(owner, selector, preview, imageAnalysis)
        } catch (e: Exception) {}
    }

    private fun unbindCamera() {
        cameraProvider?.unbindAll()
    }

    private fun shutdownExecutor() {
        analysisExecutor.shutdown()
    }

    /* -------------------------
     * Permission Handling
     * -------------------------*/

    private fun requestCameraPermission() {
        // Checked in order: an existing grant wins, then the rationale case, and only then the
        // system request.
        when {
            hasCameraPermission() -> {
                // Permission granted.
                initCamera()
            }

            ActivityCompat.shouldShowRequestPermissionRationale(
                owner,
                Manifest.permission.CAMERA
            ) -> {
                // Permission denied but not permanently, so we show rationale.
                showPermissionDialog()
            }

            else -> {
                // No rationale needed, so we request permission directly.
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    /**
     * A denial leaves the camera unbound and shows nothing further.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            initCamera()
        }
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            owner,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun showPermissionDialog() {
        val title = owner.getString(R.string.camera_permission_allow_dialog_title)
        val message = owner.getString(R.string.camera_permission_allow_dialog_message)
        val btn = owner.getString(R.string.camera_permission_allow_dialog_btn)

        DialogUtils.showDialog(
            context = owner,
            title = title,
            msg = message,
            posButtonClickListener = { _, _ -> openAppSettings() },
            posButtonWording = btn,
            negButtonClickedListener = { _, _ -> onDialogCancel() },
        )
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // Opens the details page of the package named by NyConfigV2.getPackageName().
            data = Uri.fromParts("package", NyConfigV2.getPackageName(), null)
        }
        owner.startActivity(intent)
        // The activity is finished right after launching the settings page, so the scanner screen
        // does not stay behind it.
        owner.finish()
    }

    private fun onDialogCancel() {
        // Nothing to do.
    }

    /* -------------------------
     * Automatic Rebind
     * -------------------------*/

    private fun rebindCameraIfReady() {
        if (cameraProvider != null) {
            bindCamera()
        }
    }

    /* -------------------------
     * CameraX UseCases
     * -------------------------*/

    private fun createPreview(): Preview = Preview.Builder()
        .build().also {
            // Here preview is the PreviewView constructor property, not the local in bindCamera;
            // frames are drawn into that view.
            it.setSurfaceProvider(preview.surfaceProvider)
        }

    /**
     * KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy, so analysis
     * never builds up a queue.
     */
    private fun createImageAnalysis(onResult: (Barcode) -> Unit): ImageAnalysis =
        ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build().apply {
                setAnalyzer(
                    analysisExecutor,
                    BarcodeImageAnalyzer { barcode -> onBarcodeAnalyzed(onResult, barcode) }
                )
            }

    private fun onBarcodeAnalyzed(
        onResult: (Barcode) -> Unit,
        barcode: Barcode
    ) {
        // Unbinding before delivering stops further frames from reaching the analyzer, so each
        // bind ends after the first barcode it reports.
        unbindCamera()
        onResult(barcode)
    }
}
