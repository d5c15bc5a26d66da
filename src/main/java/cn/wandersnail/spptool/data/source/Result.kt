/*
 * A sealed set of three request states, so a when over them is exhaustive. toString prints the
 * state and its payload.
 */
package cn.wandersnail.spptool.data.source

sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
    object Loading : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            Loading -> "Loading"
        }
    }
}

/**
 * False for Error, Loading, and a Success holding null.
 */
val Result<*>.succeeded
    get() = this is Result.Success && data != null
