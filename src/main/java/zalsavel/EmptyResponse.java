package zalsavel;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseWriter;

/**
 * The data of a response that carries none: what the AppSync service gives while it is disabled,
 * or for a response without data (RxJava streams carry no null).
 */
public final class EmptyResponse implements Operation.Data {
    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
            }
        };
    }
}
