/*
 * Implements ResourceStore and ScopeResolver with fixed answers and no state: lookups return null
 * or empty sets, status checks return false or zero, and each asynchronous method wraps its fixed
 * value with AsyncOperation.immediate. Nothing is kept between calls, so the methods can be called
 * in any order.
 */
package zalsavel;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.apollographql.apollo.api.ResponseFieldMapper;

// Store that keeps nothing: every read comes back empty and every write is ignored.
public final class EmptyFavoritesSource implements ResourceStore, ScopeResolver {
    @Override
    public final Set<String> resolveScopes(Collection<Resource> collection, ResolverContext resolverContext) {
        return Collections.emptySet();
    }

    @Override
    public final Set<String> resolveScope(Resource resource, ResolverContext resolverContext) {
        return Collections.emptySet();
    }

    @Override
    public final Resource resolve(String str, ResolverContext resolverContext) {
        return null;
    }

    @Override
    public final Collection<Resource> resolveAll(Collection<String> collection, ResolverContext resolverContext) {
        return Collections.emptySet();
    }

    /**
     * Listeners are not stored, so they never receive change events.
     */
    @Override
    public final void registerListener(ResourceStore.ChangeListener listener) {
    }

    @Override
    public final void unregisterListener(ResourceStore.ChangeListener listener) {
    }

    /**
     * There is nothing to remove because nothing is stored.
     */
    @Override
    public final void removeIds(Set<String> set) {
    }

    @Override
    public final AsyncOperation<Boolean> isSynced() {
        // Always reports not synced, which matches an empty store.
        return AsyncOperation.immediate(Boolean.FALSE);
    }

    @Override
    public final AsyncOperation<Boolean> canSync(ResourceKey key) {
        return AsyncOperation.immediate(Boolean.FALSE);
    }

    @Override
    public final AsyncOperation<Integer> countPending(List<ResourceKey> list) {
        // Zero pending items for any key list, an empty one included.
        return AsyncOperation.immediate(0);
    }

    @Override
    public final ResponseNormalizer<Map<String, Object>> getExtras() {
        // Both normalizers are the shared NO_OP instance.
        return ResponseNormalizer.NO_OP;
    }

    @Override
    public final ResponseNormalizer<Resource> getLastItem() {
        return ResponseNormalizer.NO_OP;
    }

    @Override
    public final <R> R accept(Mapper<Resolver, R> uid) {
        // Hands this object to the mapper as a Resolver; acceptScope does the same with it as a
        // ScopeResolver.
        return uid.apply(this);
    }

    @Override
    public final <R> R acceptScope(Mapper<ScopeResolver, R> uid) {
        return uid.apply(this);
    }

    @Override
    public final ResourceCache getStore() {
        // There is no backing cache or key resolver; callers get null.
        return null;
    }

    @Override
    public final ResourceKeyResolver getConfig() {
        return null;
    }

    @Override
    public final <D extends GraphQlRequest.Data, T, V extends GraphQlRequest.GraphqlVariables> AsyncOperation<T> fetch(GraphQlRequest<D, T, V> graphQlRequest) {
        // The operation carries a null result instead of failing.
        return AsyncOperation.immediate(null);
    }

    @Override
    public final <D extends GraphQlRequest.Data, T, V extends GraphQlRequest.GraphqlVariables> AsyncOperation<OperationResponse<T>> fetchWithMapper(GraphQlRequest<D, T, V> graphQlRequest, ResponseFieldMapper<D> responseFieldMapper, ResponseNormalizer<Resource> opp, ResolverContext resolverContext) {
        // The response is built only from the request's builder, with no data added.
        return AsyncOperation.immediate(new OperationResponse<>(OperationResponse.builder(graphQlRequest)));
    }

    @Override
    public final <F extends QueryFragment> AsyncOperation<F> fetchOne(ResponseFieldMapper<F> responseFieldMapper, ResourceKey key, GraphQlRequest.GraphqlVariables graphqlVariables) {
        // No fragment is found for any key.
        return AsyncOperation.immediate(null);
    }

    @Override
    public final <D extends GraphQlRequest.Data, T, V extends GraphQlRequest.GraphqlVariables> AsyncOperation<Set<String>> deleteKeys(GraphQlRequest<D, T, V> graphQlRequest, D d) {
        // Delete calls remove nothing and report an empty set of keys; the has-calls report false.
        return AsyncOperation.immediate(Collections.emptySet());
    }

    @Override
    public final <D extends GraphQlRequest.Data, T, V extends GraphQlRequest.GraphqlVariables> AsyncOperation<Boolean> hasKey(GraphQlRequest<D, T, V> graphQlRequest, D d) {
        return AsyncOperation.immediate(Boolean.FALSE);
    }

    @Override
    public final AsyncOperation<Set<String>> deleteItems(QueryFragment fragment, ResourceKey key, GraphQlRequest.GraphqlVariables graphqlVariables) {
        return AsyncOperation.immediate(Collections.emptySet());
    }

    @Override
    public final AsyncOperation<Boolean> hasItems(QueryFragment fragment, ResourceKey key, GraphQlRequest.GraphqlVariables graphqlVariables) {
        return AsyncOperation.immediate(Boolean.FALSE);
    }
}
