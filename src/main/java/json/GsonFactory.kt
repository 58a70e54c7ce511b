package json

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** The SDK's Gson setup for its JSON models. */
class GsonFactory {
    fun create(): Gson = GsonBuilder().create()

    fun gson(): Gson = create()
}
