/*
 * Defines the dark and light Material color palettes and a theme composable that picks one of
 * them. When no choice is passed in, the composable follows the system night-mode setting. It
 * wraps the content in MaterialTheme with the shared typography and shapes.
 */
package org.galvovo.browser.modules.base.theme

import android.content.res.Configuration

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Built with the Colors constructor, so every slot, including isLight = false, must be given here.
 */
val DarkColorPalette = Colors(
    primary = DodgerBlue,
    primaryVariant = DodgerBlue,
    secondary = DodgerBlue,
    secondaryVariant = DodgerBlue,
    background = Mirage,
    surface = Mirage,
    error = MandysPink,
    onPrimary = Mirage,
    onSecondary = Mirage,
    onBackground = Mercury,
    onSurface = Mercury,
    onError = Color.Black,
    isLight = false)

/**
 * lightColors marks the palette as light and keeps its own default for onError, which is not set
 * here.
 */
val LightColorPalette = lightColors(
    primary = BlueRibbon,
    primaryVariant = BlueRibbon,
    secondary = BlueRibbon,
    secondaryVariant = BlueRibbon,
    background = White,
    surface = White,
    error = RoofTerracotta,
    onPrimary = Mercury,
    onSecondary = Mercury,
    onBackground = Mirage,
    onSurface = Mirage)

@Composable
fun ABBLibraryTheme(
    // Defaults to the system night mode
    darkTheme: Boolean = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
    content: @Composable() () -> Unit) {
    MaterialTheme(
        colors = if (darkTheme) DarkColorPalette else LightColorPalette,
        typography = Typography,
        shapes = Shapes,
        content = content)
}
