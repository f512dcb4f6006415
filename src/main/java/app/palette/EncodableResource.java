package app.palette;

public interface EncodableResource {
    byte[] encode();
    String getLabel();
    EncodableResource copy();
    ResourceDetails getDetails();

    /** The font file formats a reader can apply. */
    enum FontPalette { TRUETYPE, OPENTYPE, WOFF, WOFF2 }
}
