/*
 * Empty marker interface extending the protobuf-lite read-only message view.
 */
package zalsavel;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AgeListOrBuilder extends MessageLiteOrBuilder {
}
