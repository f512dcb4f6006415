/*
 * Defines six stateless tab kinds, each a singleton that maps to one drawable resource for its
 * icon and one string resource for its title. A holder of any SectionTab reads both ids through
 * the same two methods, whichever tab it is.
 */
package mybooks;

import ro.echo.R;

public interface SectionTab {

    final class BorrowedTab implements SectionTab {
        /**
         * A shared instance is enough because the class holds no state, so one object serves every
         * use.
         */
        public static final BorrowedTab INSTANCE = new BorrowedTab();

        @Override
        public int iconRes() {
            return R.drawable.ic_borrowed;
        }

        @Override
        public int titleRes() {
            return R.string.tv_borrowed_title;
        }
    }

    final class DownloadedTab implements SectionTab {
        /**
         * Created when the class is first loaded, like every other tab's INSTANCE.
         */
        public static final DownloadedTab INSTANCE = new DownloadedTab();

        @Override
        public int iconRes() {
            return R.drawable.ic_download;
        }

        @Override
        public int titleRes() {
            return R.string.tab_my_books_title_downloaded;
        }
    }

    final class FavoritesTab implements SectionTab {
        public static final FavoritesTab INSTANCE = new FavoritesTab();

        @Override
        public int iconRes() {
            return R.drawable.ic_add_to_favorites;
        }

        @Override
        public int titleRes() {
            return R.string.tv_favorites_title;
        }
    }

    final class FinishedTab implements SectionTab {
        public static final FinishedTab INSTANCE = new FinishedTab();

        @Override
        public int iconRes() {
            return R.drawable.ic_finished;
        }

        @Override
        public int titleRes() {
            return R.string.tab_my_books_title_finished;
        }
    }

    final class PurchasedTab implements SectionTab {
        public static final PurchasedTab INSTANCE = new PurchasedTab();

        @Override
        public int iconRes() {
            return R.drawable.ic_purchased;
        }

        @Override
        public int titleRes() {
            return R.string.tab_my_books_title_purchased;
        }
    }

    /**
     * Reviewed books are shown with the rated icon.
     */
    final class ReviewedTab implements SectionTab {
        public static final ReviewedTab INSTANCE = new ReviewedTab();

        @Override
        public int iconRes() {
            return R.drawable.ic_rated;
        }

        @Override
        public int titleRes() {
            return R.string.tab_my_books_title_reviewed;
        }
    }

    /**
     * Returns a drawable resource id that is constant for each tab; for example,
     * BorrowedTab.INSTANCE.iconRes() always gives R.drawable.ic_borrowed.
     */
    int iconRes();

    /**
     * Returns a string resource id for the tab title, also constant for each implementation.
     */
    int titleRes();
}
