package zalsavel

import zalsavel.Operation.Data
import io.reactivex.functions.Function

// Takes the data of a response, or an empty response when it has none
internal object DataMapper : Function<GraphQLResponse<*>, Data> {
    override fun apply(response: GraphQLResponse<*>): Data {
        // Null data becomes EmptyResponse, because RxJava streams cannot carry null.
        return response.data as Data? ?: EmptyResponse()
    }

}
