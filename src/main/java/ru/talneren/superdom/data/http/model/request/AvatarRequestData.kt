package ru.talneren.superdom.data.http.model.request

/** Sets the avatar to a file the upload stored. */
data class AvatarRequestData(
    val url: String?,
)
