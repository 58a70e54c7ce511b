/*
 * Builds ApigeeConfigurationRepository objects from two injected Provider providers: one supplies the
 * Retrofit value passed as retrofit and the other the HeadersBuilder. get asks both providers and
 * hands the results to newInstance. create wraps a pair of providers, while newInstance takes
 * values that are already resolved.
 */
package com.dranotix.authenticationsdk.internal.configuration.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ApigeeConfigurationRepository_Factory implements Factory {
    private final Provider headersBuilderProvider;
    private final Provider retrofitProvider;

    @Override
    public ApigeeConfigurationRepository get() {
        // Each call asks both providers again, the Retrofit one first, and casts the results; a
        // provider of the wrong type fails here with ClassCastException.
        return newInstance((Retrofit) this.retrofitProvider.get(), (HeadersBuilder) this.headersBuilderProvider.get());
    }

    /**
     * Argument order matters: the first provider must yield the Retrofit and the second the
     * HeadersBuilder, or the casts in get fail.
     */
    public ApigeeConfigurationRepository_Factory(Provider provider, Provider provider2) {
        this.retrofitProvider = provider;
        this.headersBuilderProvider = provider2;
    }

    public static ApigeeConfigurationRepository_Factory create(Provider provider, Provider provider2) {
        return new ApigeeConfigurationRepository_Factory(provider, provider2);
    }

    public static ApigeeConfigurationRepository newInstance(Retrofit retrofit, HeadersBuilder headersBuilder) {
        return new ApigeeConfigurationRepository(retrofit, headersBuilder);
    }
}
