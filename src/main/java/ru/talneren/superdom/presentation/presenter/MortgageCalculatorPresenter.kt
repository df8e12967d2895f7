/*
 * Declares a file-private string constant that only this file can use.
 */
package ru.talneren.superdom.presentation.presenter

private const val OFFER_ID_REQUEST_PARAMS = "offerId"
