/*
 * Plain mutable holder for two Factory stores, a CaseProvider, a MultiProvider and a
 * ProcessService; every field starts null.
 */
package app.holder.repository;

import app.di2.CaseProvider;

import app.process.ProcessService;

import dagger.internal.Factory;

import providers.MultiProvider;

public final class ComponentHolder {
    public Factory localStore;
    public Factory remoteStore;
    public CaseProvider cache;
    public MultiProvider settings;
    public ProcessService repository;

    public ComponentHolder() {}
}
