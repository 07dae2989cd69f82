/*
 * Hilt's application entry point: the generated base class builds the app-wide component.
 */
package com.belvidor.aadhavantv

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class AadhavanApp : Hilt_AadhavanApp()
