/*
 * onCreate adds one bottom-navigation item per configured tab, using the tab's index as both item
 * id and order, and each selection swaps the fragment in the container. Screens call
 * setupAppBarLayout to make their toolbar the action bar.
 */
package ru.rambler.popcorn.sdk.presentation.screens.main

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.widget.Toolbar
import kotlinx.android.synthetic.main.activity_main.*
import ru.rambler.popcorn.sdk.PopcornSdk
import ru.rambler.popcorn.sdk.R

/**
 * Shows the config's tabs and, for the chosen one, the screen the config's ScreenProvider gives.
 */
class MainActivity : AppCompatActivity(), AppBarLayoutSetup {

    /**
     * Read from PopcornSdk on every access rather than cached.
     */
    private val config get() = PopcornSdk.getConfig()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The item id is the tab's index, which showTab uses to look the tab up again.
        config.tabs.forEachIndexed { index, tab ->
            navigation.menu.add(Menu.NONE, index, index, tab.titleRes).setIcon(tab.iconRes)
        }
        navigation.setOnNavigationItemSelectedListener {
            showTab(it.itemId)
            true
        }
        // On recreation the fragment manager restores the last screen itself, so only a fresh
        // start shows the first tab; at least one tab must be configured.
        if (savedInstanceState == null) {
            showTab(0)
        }
    }

    private fun showTab(index: Int) {
        // With no provider, or no screen for the tab's id, screen is null and the branches below
        // apply.
        val screen = config.screenProvider?.getScreen(config.tabs[index].id)
        val current = supportFragmentManager.findFragmentById(R.id.container)
        val transaction = supportFragmentManager.beginTransaction()
        if (screen != null) {
            transaction.replace(R.id.container, screen)
        } else if (current != null) {
            // Without a screen, whatever is shown is removed and the container is left empty.
            transaction.remove(current)
        }
        transaction.commit()
    }

    /**
     * The screen's toolbar becomes the action bar, so the options menus of the fragments show in
     * it and its items reach their onOptionsItemSelected.
     */
    override fun setupAppBarLayout(appBarLayout: AppBarLayout) {
        // Only direct children are searched and the first platform Toolbar is taken; first()
        // throws if there is none.
        setActionBar((0 until appBarLayout.childCount).map { appBarLayout.getChildAt(it) }.filterIsInstance<Toolbar>().first())
    }

    /**
     * Fragments ask for their menus again through here; the platform action bar is refreshed too.
     */
    override fun invalidateOptionsMenu() {
        super.invalidateOptionsMenu()
        actionBar?.invalidateOptionsMenu()
    }
}
