package app.data.dao;

import x1.d0_2;
import x1.x_2;

public final class ImageDeleteAdapter extends d0_2 {

    @Override
    public final String b() {
        // Bind entity_id at index 1 and entity_type at index 2.
        return "DELETE FROM image WHERE entity_id = ? AND entity_type = ?";
    }

    public ImageDeleteAdapter(x_2 database) {
        super(database);
    }

}
