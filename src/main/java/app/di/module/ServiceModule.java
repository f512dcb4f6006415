package app.di.module;

import config.ServiceConfig;

import events.EventsModule;

import injection.ServiceProviderFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import store.RemoteStore;

public final class ServiceModule {
    public final ServiceConfig config;
    public final RemoteStore remoteStore;
    public final Factory baseProvider;
    public final Factory wrappedProvider;

    public ServiceModule(final RemoteStore remoteStore, final ServiceConfig config) {
        this.config = config;
        this.remoteStore = remoteStore;
        // baseProvider must exist before the factory, which takes it as input. The factory is then
        // passed through DoubleCheck.c in the same way.
        this.baseProvider = DoubleCheck.c(EventsModule.Holder.instance);
        final ServiceProviderFactory serviceProviderFactory = new ServiceProviderFactory(this.baseProvider, 2);
        this.wrappedProvider = DoubleCheck.c(serviceProviderFactory);
    }
}
