/*
 * Maps the tab id to its position in the SDK config, selects that navigation item, lets about
 * three seconds of real and looper time pass, then dumps the visible texts and a rendered bitmap
 * of the decor view.
 */
package ru.rambler.sahkino

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.design.widget.BottomNavigationView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.rambler.popcorn.sdk.PopcornSdk
import ru.rambler.popcorn.sdk.presentation.screens.main.MainActivity
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start command (README): Robolectric creates SahKinoApp from the manifest and starts
 * MainActivity on the tab given by -Dtab, prints the texts the window shows and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // Defaults to the featured tab when -Dtab is not given.
        val tab = System.getProperty("tab", "featured")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val index = PopcornSdk.getConfig().tabs.indexOfFirst { it.id == tab }
        // An unknown id fails the run with IllegalArgumentException before anything is drawn.
        require(index >= 0) { "no tab $tab" }
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = index
        // Real sleeps let background threads finish while each idle advances the main looper, so
        // their results get posted and shown.
        repeat(30) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
        val root = activity.window.decorView
        println("Window of tab $tab shows:")
        printTexts(root)
        // Native graphics mode makes draw produce real pixels; a window with zero width or height
        // would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen-$tab.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // A hidden view skips its whole subtree, and only non-empty texts are printed.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
