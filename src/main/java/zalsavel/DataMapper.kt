package zalsavel

import com.apollographql.apollo.api.Operation.Data
import com.apollographql.apollo.api.Response
import io.reactivex.functions.Function

// Takes the data of a response, or an empty response when it has none
internal object DataMapper : Function<Response<*>, Data> {
    override fun apply(response: Response<*>): Data {
        // Null data becomes EmptyResponse, because RxJava streams cannot carry null.
        return response.data() as Data? ?: EmptyResponse()
    }

}
