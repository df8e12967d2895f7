/*
 * Resolves design-system colors for a Context, either from fixed color resources or from
 * attributes of the active theme. getThemeColor reads a ColorStateList through a one-entry
 * styled-attribute array, and getColorFromAttr reads the data of a resolved theme attribute. The
 * two getDesignSystemColor functions map a DesignSystemColorEnum, or the enum's value string, to
 * one of those sources. Entries read from color resources stay the same in every theme, while
 * entries read through getColorFromAttr follow whatever theme the Context carries.
 */
package ru.talneren.superdom.core.utils.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import ru.talneren.superdom.R
import ru.talneren.superdom.domain.enums.construction.DesignSystemColorEnum

/**
 * The array holds a single attribute, so index 0 is the requested one; the TypedArray is recycled
 * before returning, and null comes back when the attribute has no color to give.
 */
fun Context.getThemeColor(resourceId: Int): ColorStateList? {
    val styledAttributes = obtainStyledAttributes(intArrayOf(resourceId))
    val colorStateList = styledAttributes.getColorStateList(0)
    styledAttributes.recycle()
    return colorStateList
}

/**
 * resolveRefs is true, so an attribute that points at a color resource is followed to its final
 * value; the boolean result of resolveAttribute is not checked, so the return is whatever data
 * holds afterwards.
 */
fun Context.getColorFromAttr(
    @AttrRes attrColor: Int
): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attrColor, typedValue, true)
    return typedValue.data
}

fun getDesignSystemColorByEnum(color:DesignSystemColorEnum, context: Context): Int {
    // The when covers the enum without an else branch, so adding an enum constant forces a new
    // case here; static entries read fixed resources, while gray, brand button, text and
    // BRAND_CORAL entries go through theme attributes.
    return when (color) {
        //static
        DesignSystemColorEnum.STATIC_WHITE_PRIMARY -> context.resources?.getColor(R.color.static_white_primary) ?: R.color.white
        DesignSystemColorEnum.STATIC_BLACK_SECONDARY -> context.resources?.getColor(R.color.static_black_secondary) ?: R.color.white
        DesignSystemColorEnum.BRAND_CORAL -> context.getColorFromAttr(R.attr.brand_coral)
        //accent
        DesignSystemColorEnum.STATIC_ACCENT_ORANGE_SYSTEM_ORANGE ->context.resources?.getColor(R.color.static_accent_orange_system_orange) ?: R.color.white
        DesignSystemColorEnum.STATIC_ACCENT_GREEN_SYSTEM_GREEN ->context.resources?.getColor(R.color.static_accent_green_system_green) ?: R.color.white
        DesignSystemColorEnum.STATIC_ACCENT_YELLOW_SYSTEM_YELLOW -> context.resources?.getColor(R.color.static_accent_yellow_system_yellow) ?: R.color.white
        DesignSystemColorEnum.STATIC_ACCENT_BLUE_SYSTEM_BLUE ->  context.resources?.getColor(R.color.static_accent_blue_system_blue) ?: R.color.white
        DesignSystemColorEnum.STATIC_ACCENT_GREEN_GREEN_60 -> context.resources?.getColor(R.color.static_accent_green_green_60) ?: R.color.white
        DesignSystemColorEnum.STATIC_ACCENT_RED_SYSTEM_RED -> context.resources?.getColor(R.color.static_accent_red_system_red) ?: R.color.white
        DesignSystemColorEnum.STATIC_ACCENT_RED_RED_60 -> context.resources?.getColor(R.color.static_accent_red_red_60) ?: R.color.white
        //gray
        DesignSystemColorEnum.GRAY_GRAY_60 -> context.getColorFromAttr(R.attr.gray_gray_60)
        DesignSystemColorEnum.GRAY_GRAY_50 -> context.getColorFromAttr(R.attr.gray_gray_50)
        DesignSystemColorEnum.GRAY_GRAY_40 -> context.getColorFromAttr(R.attr.gray_gray_40)
        DesignSystemColorEnum.GRAY_GRAY_30 -> context.getColorFromAttr(R.attr.gray_gray_30)
        DesignSystemColorEnum.GRAY_GRAY_20 -> context.getColorFromAttr(R.attr.gray_gray_20)
        //brand
        DesignSystemColorEnum.BRAND_BUTTON_PRIMARY -> context.getColorFromAttr(R.attr.brand_button_primary)
        DesignSystemColorEnum.BRAND_BUTTON_TERTIARY -> context.getColorFromAttr(R.attr.brand_button_tertiary)
        //text
        DesignSystemColorEnum.TEXT_PRIMARY -> context.getColorFromAttr(R.attr.text_primary)
        DesignSystemColorEnum.TEXT_TERTIARY -> context.getColorFromAttr(R.attr.text_tertiary)
        DesignSystemColorEnum.TEXT_SECONDARY -> context.getColorFromAttr(R.attr.text_secondary)
    }
}

fun getDesignSystemColorByString(name:String, context: Context): Int {
    // Matching compares strings exactly, so a name that differs in case or matches no enum value
    // falls through to the else branch and returns white via ContextCompat.
    return when (name) {
        //accent
        DesignSystemColorEnum.STATIC_ACCENT_ORANGE_SYSTEM_ORANGE.value ->context.resources?.getColor(R.color.static_accent_orange_system_orange) ?: R.color.white
        DesignSystemColorEnum.STATIC_ACCENT_GREEN_SYSTEM_GREEN.value ->context.resources?.getColor(R.color.static_accent_green_system_green) ?: R.color.white
        DesignSystemColorEnum.STATIC_ACCENT_YELLOW_SYSTEM_YELLOW.value -> context.resources?.getColor(R.color.static_accent_yellow_system_yellow) ?: R.color.white
        DesignSystemColorEnum.STATIC_ACCENT_RED_SYSTEM_RED.value -> context.resources?.getColor(R.color.static_accent_red_system_red) ?: R.color.white
        DesignSystemColorEnum.STATIC_ACCENT_BLUE_SYSTEM_BLUE.value -> context.resources?.getColor(R.color.static_accent_blue_system_blue) ?: R.color.white
        DesignSystemColorEnum.STATIC_ACCENT_RED_RED_60.value -> context.resources?.getColor(R.color.static_accent_red_red_60) ?: R.color.white
        DesignSystemColorEnum.STATIC_ACCENT_GREEN_GREEN_60.value -> context.resources?.getColor(R.color.static_accent_green_green_60) ?: R.color.white
        //gray
        DesignSystemColorEnum.GRAY_GRAY_60.value -> context.getColorFromAttr(R.attr.gray_gray_60)
        DesignSystemColorEnum.GRAY_GRAY_50.value -> context.getColorFromAttr(R.attr.gray_gray_50)
        DesignSystemColorEnum.GRAY_GRAY_40.value -> context.getColorFromAttr(R.attr.gray_gray_40)
        DesignSystemColorEnum.GRAY_GRAY_30.value -> context.getColorFromAttr(R.attr.gray_gray_30)
        DesignSystemColorEnum.GRAY_GRAY_20.value -> context.getColorFromAttr(R.attr.gray_gray_20)
        //brand
        DesignSystemColorEnum.BRAND_BUTTON_PRIMARY.value -> context.resources?.getColor(R.color.colorPrimary) ?: R.color.white
        DesignSystemColorEnum.BRAND_BUTTON_TERTIARY.value -> context.getColorFromAttr(R.attr.brand_button_tertiary)
        //text
        DesignSystemColorEnum.TEXT_PRIMARY.value -> context.getColorFromAttr(R.attr.text_primary)
        DesignSystemColorEnum.TEXT_SECONDARY.value -> context.getColorFromAttr(R.attr.text_secondary)
        DesignSystemColorEnum.TEXT_TERTIARY.value -> context.getColorFromAttr(R.attr.text_tertiary)
        //other
        DesignSystemColorEnum.STATIC_BLACK_SECONDARY.value -> context.resources?.getColor(R.color.static_black_secondary) ?: R.color.white
        // BRAND_CORAL and STATIC_BLACK_SECONDARY resolve from the same sources as in the
        // enum-based mapping.
        DesignSystemColorEnum.BRAND_CORAL.value -> context.getColorFromAttr(R.attr.brand_coral)
        else -> ContextCompat.getColor(context, R.color.white)
    }
}
