/*
 * Lists the stored files, each pairing a name with the link it is served at; the list and both
 * fields may be null.
 */
package ru.talneren.superdom.data.http.model.response.item

/** The files an upload stored, each with the link it is served at. */
data class ResponseUploadFileItems(
    val items: List<File>?,
) {
    data class File(
        val name: String?,
        val url: String?,
    )
}
