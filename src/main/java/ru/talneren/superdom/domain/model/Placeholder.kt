/*
 * Holds the four optional texts of a placeholder, and being a data class it gets value equality
 * and copy.
 */
package ru.talneren.superdom.domain.model

data class Placeholder(
    val emoji: String?,
    val title: String?,
    val description: String?,
    val descriptionClickable: String?
)
