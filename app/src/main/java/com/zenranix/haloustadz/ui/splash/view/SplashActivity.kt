/*
 * Splash screen that shows a loading indicator, asks for fine and coarse location permission and
 * passes a location to a SplashPresenter. The base activity's init hooks find the indicator and
 * build the location client and presenter. The presenter is attached on every resume and detached
 * on destroy. requestLastLocation hands the presenter either the device's cached fix or the
 * DataConstant default, and the two navigation methods hide the indicator, open the entry or main
 * screen and finish the splash. Back presses are swallowed.
 */
package com.zenranix.haloustadz.ui.splash.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.ui.entry.EntryActivity
import com.zenranix.haloustadz.ui.main.view.MainActivity
import com.zenranix.haloustadz.ui.splash.presenter.SplashPresenter
import com.zenranix.haloustadz.utils.PermissionUtils
import com.zenranix.haloustadz.utils.constant.DataConstant
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.dravevex.boilerplate.base.ui.BaseActivity
import com.dravevex.boilerplate.data.salat.interactor.SalatInteractor
import com.dravevex.boilerplate.rx.SchedulerProvider
import com.wang.avi.AVLoadingIndicatorView
import io.reactivex.disposables.CompositeDisposable

class SplashActivity : BaseActivity(), ISplashView {

    companion object {

        val TAG: String = SplashActivity::class.java.simpleName
        /**
         * Request code sent with the location permission request made from setupView.
         */
        private const val REQUEST_CODE_LOCATION = 101

        /**
         * Only builds the explicit intent; the caller starts it.
         */
        fun startIntent(context: Context): Intent = Intent(context, SplashActivity::class.java)
    }

    /**
     * Use external library AVLoadingIndicator
     */
    private lateinit var mLoadingIndicator: AVLoadingIndicatorView

    /**
     * Set in initDependency; because it is lateinit, onResume throws
     * UninitializedPropertyAccessException if that hook has not run before the first resume.
     */
    private lateinit var mPresenter: SplashPresenter<ISplashView>

    /**
     * Reads the cached device location in requestLastLocation.
     */
    private lateinit var mFusedLocationClient: FusedLocationProviderClient

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so onAttached may be called several times over
        // one activity's life.
        mPresenter.onAttached()
    }

    override fun onDestroy() {
        // Detached before super.onDestroy, mirroring the attach that follows super.onResume.
        mPresenter.onDetached()
        super.onDestroy()
    }

    override fun initContentView() = R.layout.activity_splash

    override fun initComponentView() {
        mLoadingIndicator = findViewById(R.id.indicator_splash)
    }

    override fun initDependency() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // The cast throws ClassCastException unless the application object is a
        // HaloUstadzApplication; each activity instance gets its own CompositeDisposable and
        // SalatInteractor.
        mPresenter = SplashPresenter(
            this,
            (application as HaloUstadzApplication).dataManager,
            CompositeDisposable(),
            SchedulerProvider(),
            SalatInteractor(this)
        )
    }

    override fun initValueFromIntent() {
    }

    override fun setupView() {
        mLoadingIndicator.smoothToShow()
        // A fresh install is asked for the location; once granted, the next resume goes on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) checkLocationPermissionAPI29(REQUEST_CODE_LOCATION)
        else checkLocationPermissionAPI28(REQUEST_CODE_LOCATION)
    }

    override fun setupListener() {
    }

    /**
     * Not calling super means back never finishes the splash; it leaves only through
     * goToEntryActivity or goToMainActivity.
     */
    override fun onBackPressed() {
        //========================================
        // Do nothing
        // Disable system onBackPress listener
        //========================================
    }

    override fun goToEntryActivity() {
        mLoadingIndicator.hide()
        startActivity(EntryActivity.startIntent(this))
        // Finishing removes the splash from the back stack, so back from the entry screen does not
        // return here.
        finish()
    }

    override fun goToMainActivity() {
        mLoadingIndicator.hide()
        startActivity(MainActivity.startIntent(this))
        // Same as goToEntryActivity: the splash is finished once the main screen is started.
        finish()
    }

    override fun hasLocationPermission(): Boolean {
        // True only when both coarse and fine location are granted.
        return PermissionUtils.hasLocationPermission(this)
    }

    override fun requestLastLocation() {
        // If either permission is missing the method returns silently and the presenter gets no
        // onRequestLocationComplete call at all.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // lastLocation gives a Task for the cached fix; it does not start a new location request.
        val locationResult = mFusedLocationClient.lastLocation
        if (locationResult != null) {
            locationResult
                .addOnSuccessListener { location ->
                    if (location != null) {
                        mPresenter.onRequestLocationComplete(location)
                    } else {
                        // A successful task can still hold a null location when no fix is cached,
                        // so the default location is sent instead; with permissions granted, the
                        // presenter gets exactly one callback per call.
                        mPresenter.onRequestLocationComplete(DataConstant.defaultLocationConstant())
                    }
                }
                .addOnFailureListener {
                    it.printStackTrace()
                    // A failed lookup also falls back to the default location rather than leaving
                    // the presenter waiting.
                    mPresenter.onRequestLocationComplete(DataConstant.defaultLocationConstant())
                }
        }
    }

    // Requests both location permissions unless they are already granted
    fun Context.checkLocationPermissionAPI28(locationRequestCode: Int) {
        // Context has no requestPermissions, so that call resolves to this activity's own method;
        // the extension receiver serves only the checks.
        if (!checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION)
            || !checkSinglePermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                locationRequestCode
            )
        }
    }

    private fun Context.checkLocationPermissionAPI29(locationRequestCode: Int) {
        // Returns early when both are granted; otherwise asks for the pair together, as the API 28
        // variant does.
        if (checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION)
            && checkSinglePermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return
        }
        requestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            locationRequestCode
        )
    }

    private fun Context.checkSinglePermission(permission: String): Boolean {
        // True only when the permission is currently granted to this context.
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }
}
