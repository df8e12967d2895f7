package ru.talneren.superdom.data.http.items

/** An image the full-screen viewer shows, by its link. */
class CustomImage(val url: String?)
