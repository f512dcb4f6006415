package provider;

import flow.SharedProgressFlow;

/**
 * Exposes its content as one shared progress flow.
 */
public interface ContentProvider {
    SharedProgressFlow getContent();
}
