/*
 * Declares the injector that fills a LoginFragment's dependencies on first attach.
 */
package login;

public interface LoginFragmentComponent {
    void inject(LoginFragment loginFragment);
}
