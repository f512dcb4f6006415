package app.holder.repository;

import app.di2.CaseProvider;

import app.process.ProcessService;

import app.inject2.c_2;

import providers.MultiProvider;

/**
 * All fields start null; whoever creates the holder must assign them.
 */
public final class ComponentHolder {
    public c_2 localStore;
    public c_2 remoteStore;
    public CaseProvider cache;
    public MultiProvider settings;
    public ProcessService repository;

    public ComponentHolder() {}
}
