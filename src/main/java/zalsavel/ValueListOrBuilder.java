package zalsavel;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares no members; AgeList and AgeList.Builder implement it.
 */
public interface ValueListOrBuilder extends MessageLiteOrBuilder {
}
