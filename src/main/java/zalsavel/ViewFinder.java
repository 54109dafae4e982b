package zalsavel;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin's two-argument function under the name the holders use for their view lookups
 * (holder, property) -> view.
 */
public interface ViewFinder<P1, P2, R> extends Function2<P1, P2, R> {
}
