package app.ui.base2;

/**
 * BaseRatingFragment casts the result of generatedComponent() to this type and calls it once per fragment.
 */
public interface FragmentInjector {
    void injectFragment(RatingFragment fragment);
}
