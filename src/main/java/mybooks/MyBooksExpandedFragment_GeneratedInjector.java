/*
 * Injection entry point that fills a MyBooksExpandedFragment's dependencies from its component.
 */
package mybooks;

public interface MyBooksExpandedFragment_GeneratedInjector {
    void injectMyBooksExpandedFragment(MyBooksExpandedFragment fragment);
}
