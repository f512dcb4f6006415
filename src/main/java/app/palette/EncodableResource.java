package app.palette;

public interface EncodableResource {
    byte[] encode();
    String getLabel();
    EncodableResource copy();
    ResourceDetails getDetails();
}
