/*
 * Fills the three configuration fields of an MRHttpClient from providers, in the Dagger
 * members-injector style. The providers are captured once, by the constructor or create(), and
 * each injectMembers call asks every provider for a fresh get() before assigning the result. The
 * static inject* methods set a single field from a given provider and can be used on their own.
 */
package com.zalsavel.mangarock.android.lib.http;

import javax.inject.Provider;

import zalsavel.HttpConfigStore;
import zalsavel.ServerConfigStore;
import dagger.MembersInjector;
import zalsavel.UserPreferences;


public final class MRHttpClient_MembersInjector implements MembersInjector<MRHttpClient> {
    /**
     * The providers are kept rather than their values, so every injection calls get() again.
     */
    private final Provider<HttpConfigStore> mHttpConfigProvider;
    private final Provider<UserPreferences> mBuildConfigProvider;
    private final Provider<ServerConfigStore> mServerConfigProvider;

    public MRHttpClient_MembersInjector(Provider<HttpConfigStore> mHttpConfigProvider,
            Provider<UserPreferences> mBuildConfigProvider,
            Provider<ServerConfigStore> mServerConfigProvider) {
        // These checks run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later, at get().
        assert mHttpConfigProvider != null;
        this.mHttpConfigProvider = mHttpConfigProvider;
        assert mBuildConfigProvider != null;
        this.mBuildConfigProvider = mBuildConfigProvider;
        assert mServerConfigProvider != null;
        this.mServerConfigProvider = mServerConfigProvider;
    }

    public static MembersInjector<MRHttpClient> create(
            Provider<HttpConfigStore> mHttpConfigProvider,
            Provider<UserPreferences> mBuildConfigProvider,
            Provider<ServerConfigStore> mServerConfigProvider) {
        return new MRHttpClient_MembersInjector(mHttpConfigProvider, mBuildConfigProvider, mServerConfigProvider);
    }

    @Override
    public final void injectMembers(MRHttpClient instance) {
        // A null instance is rejected explicitly instead of failing on the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled in the order http config, build config, server config, so if a
        // provider throws, the fields before it stay set.
        instance.mHttpConfig = mHttpConfigProvider.get();
        instance.mBuildConfig = mBuildConfigProvider.get();
        instance.mServerConfig = mServerConfigProvider.get();
    }

    /**
     * Unlike injectMembers, these helpers do not check instance for null.
     */
    public static void injectMHttpConfig(MRHttpClient instance, Provider<HttpConfigStore> mHttpConfigProvider) {
        instance.mHttpConfig = mHttpConfigProvider.get();
    }

    public static void injectMBuildConfig(MRHttpClient instance, Provider<UserPreferences> mBuildConfigProvider) {
        instance.mBuildConfig = mBuildConfigProvider.get();
    }

    public static void injectMServerConfig(MRHttpClient instance, Provider<ServerConfigStore> mServerConfigProvider) {
        instance.mServerConfig = mServerConfigProvider.get();
    }
}
