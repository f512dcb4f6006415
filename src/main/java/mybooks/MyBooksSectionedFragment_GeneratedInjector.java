/*
 * Injection entry point that fills a MyBooksSectionedFragment's dependencies from its component.
 */
package mybooks;

public interface MyBooksSectionedFragment_GeneratedInjector {
    void injectMyBooksSectionedFragment(MyBooksSectionedFragment fragment);
}
