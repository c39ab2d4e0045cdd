/*
 * Launches the app's splash screen inside Robolectric against a local stub server and reports
 * which screen it hands over to. The server address is set in the web helper first. The main
 * looper is then pumped until a start intent is recorded, that intent is built into a real
 * activity, and the activity's view tree is both printed as text and drawn to a bitmap.
 */
package com.valtalia.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valtalia.app.acitivities.SplashActivity
import com.valtalia.app.helpers.WebHelper
import com.valtalia.app.helpers.WebHelperBase
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File

/**
 * The start of the app, with Robolectric as the host: the stub server is started, the launcher
 * SplashActivity is launched, the main looper runs until the next screen is started, and that
 * screen's visible texts are printed and its screenshot saved to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {

    @Test
    fun start() {
        val server = StubServer.start(0)
        // Set before initService, so the service is initialised with the stub server's address.
        WebHelperBase.baseUrl = server.url()
        WebHelper.shared.initService()
        Robolectric.buildActivity(SplashActivity::class.java).setup()

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Polls for at most 15 s in 20 ms steps, about 750 rounds. Each round runs the due
        // main-looper tasks, so the splash's posted work can start the next screen.
        val end = System.currentTimeMillis() + 15000
        // nextStartedActivity pops the recorded intent, so each call returns the next one or null.
        var next = app.nextStartedActivity
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            next = app.nextStartedActivity
        }
        checkNotNull(next) { "no screen was started after the splash" }
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val root = screen.window.decorView
        println("Screen: ${screen.javaClass.simpleName}")
        texts(root).forEach { println("  $it") }

        // createBitmap throws for a zero width or height, which a decor view that was never laid
        // out has, so each side is at least 1 pixel.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must already exist
        // or outputStream throws.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start-screen.png")
        server.stop()
    }

    /**
     * Walks depth-first in child order. A view that is not shown drops its whole subtree, and
     * blank texts are left out.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
