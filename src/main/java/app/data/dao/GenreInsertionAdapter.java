package app.data.dao;

import app.data.ReleaseGenreEntity;

public final class GenreInsertionAdapter extends x1.i_2 {
    public GenreInsertionAdapter(x1.x_2 roomDatabase, int kind) {
        super(roomDatabase, kind);
    }

    @Override
    public final String b() {
        // With OR REPLACE, a row that clashes with an existing unique key replaces it instead of
        // failing.
        return "INSERT OR REPLACE INTO `release_genre` (`release_id`,`genre`) VALUES (?,?)";
    }

    @Override
    public final void d(b2.f_2 statement, Object obj) {
        ReleaseGenreEntity releaseGenreEntity = (ReleaseGenreEntity) obj;
        // Bind indexes are 1-based and follow the column order above: release_id, then genre.
        statement.l(1, releaseGenreEntity.releaseId);
        statement.l(2, releaseGenreEntity.genre);
    }
}
