/*
 * Builds ApigeeConfigurationRepository objects from two injected a_2 providers: one supplies the
 * v0_2 value passed as retrofit and the other the HeadersBuilder. get asks both providers and
 * hands the results to newInstance. create wraps a pair of providers, while newInstance takes
 * values that are already resolved.
 */
package com.dranotix.authenticationsdk.internal.configuration.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import hn0.v0_2;

import vf0.a_2;

import zc0.c_2;

public final class ApigeeConfigurationRepository_Factory implements c_2 {
    private final a_2 headersBuilderProvider;
    private final a_2 retrofitProvider;

    @Override
    public ApigeeConfigurationRepository get() {
        // Each call asks both providers again, the v0_2 one first, and casts the results; a
        // provider of the wrong type fails here with ClassCastException.
        return newInstance((v0_2) this.retrofitProvider.get(), (HeadersBuilder) this.headersBuilderProvider.get());
    }

    /**
     * Argument order matters: the first provider must yield the v0_2 and the second the
     * HeadersBuilder, or the casts in get fail.
     */
    public ApigeeConfigurationRepository_Factory(a_2 provider, a_2 provider2) {
        this.retrofitProvider = provider;
        this.headersBuilderProvider = provider2;
    }

    public static ApigeeConfigurationRepository_Factory create(a_2 provider, a_2 provider2) {
        return new ApigeeConfigurationRepository_Factory(provider, provider2);
    }

    public static ApigeeConfigurationRepository newInstance(v0_2 retrofit, HeadersBuilder headersBuilder) {
        return new ApigeeConfigurationRepository(retrofit, headersBuilder);
    }
}
