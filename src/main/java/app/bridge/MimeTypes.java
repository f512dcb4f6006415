package app.bridge;

import java.util.Map;

import uf.k_2;
import vf.g0_2;

public final class MimeTypes {
    public static final Map<String, String> mimeTypes = g0_2.k(new k_2[]{new k_2<>("", "audio/aac"), new k_2<>("css", "text/css"), new k_2<>("gif", "image/gif"), new k_2<>("html", "text/html"), new k_2<>("jpg", "image/jpeg"), new k_2<>("", "text/javascript"), new k_2<>("json", "application/json"), new k_2<>("", "audio/mpeg"), new k_2<>("", "video/mp4"), new k_2<>("", "video/mpeg"), new k_2<>("mpeg", "video/mpeg"), new k_2<>("", "audio/mp4"), new k_2<>("", "video/mp4"), new k_2<>("ogg", "audio/ogg"), new k_2<>("", "font/opentype"), new k_2<>("png", "image/png"), new k_2<>("", "font/truetype"), new k_2<>("", "font/truetype"), new k_2<>("txt", "text/plain"), new k_2<>("svg", "image/svg+xml"), new k_2<>("wav", "audio/wav"), new k_2<>("", ""), new k_2<>("woff", "font/woff"), new k_2<>("woff2", "font/woff2"), new k_2<>("", "application/xhtml+xml"), new k_2<>("xml", "text/xml")});
}
