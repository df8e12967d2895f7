/*
 * Declares a file-private integer constant equal to zero for this file.
 */
package ru.talneren.superdom.presentation.presenter

private const val NULL_INT = 0
