/*
 * Injects dependencies into a ReaderFragment; BaseReaderFragment casts its component to this.
 */
package app.reader2;

public interface FragmentInjector {
    void inject(ReaderFragment readerFragment);
}
