package app.di.module;

import config.ServiceConfig;

import events.EventsModule;

import injection.ServiceProviderFactory;

import app.inject2.b_2;
import app.inject2.c_2;

import store.RemoteStore;

public final class ServiceModule {
    public final ServiceConfig config;
    public final RemoteStore remoteStore;
    public final c_2 baseProvider;
    public final c_2 wrappedProvider;

    public ServiceModule(final RemoteStore remoteStore, final ServiceConfig config) {
        this.config = config;
        this.remoteStore = remoteStore;
        // baseProvider must exist before the factory, which takes it as input. The factory is then
        // passed through b_2.c in the same way.
        this.baseProvider = b_2.c(EventsModule.Holder.instance);
        final ServiceProviderFactory serviceProviderFactory = new ServiceProviderFactory(this.baseProvider, 2);
        this.wrappedProvider = b_2.c(serviceProviderFactory);
    }
}
