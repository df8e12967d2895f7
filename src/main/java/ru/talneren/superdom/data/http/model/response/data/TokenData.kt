package ru.talneren.superdom.data.http.model.response.data

/** A session the server opens: [token] on sign-in, [unauthorizedToken] on bootstrap. */
data class TokenData(
    val token: String?,
    val unauthorizedToken: String?,
)
