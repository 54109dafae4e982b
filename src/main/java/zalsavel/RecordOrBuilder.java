package zalsavel;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares no members; Record and Record.Builder implement it.
 */
public interface RecordOrBuilder extends MessageLiteOrBuilder {
}
