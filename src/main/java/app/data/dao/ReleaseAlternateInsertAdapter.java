package app.data.dao;

import app.data.ReleaseAlternateEntity;

public final class ReleaseAlternateInsertAdapter extends x1.i_2 {
    @Override
    public final String b() {
        // OR REPLACE means a row that conflicts on a unique key is replaced, not rejected.
        return "INSERT OR REPLACE INTO `release_alternate` (`alternate_release_id`,`type`,`source_release_id`) VALUES (?,?,?)";
    }

    @Override
    public final void d(b2.f_2 sqliteStatement, Object obj) {
        ReleaseAlternateEntity releaseAlternateEntity = (ReleaseAlternateEntity) obj;
        // Bind indexes 1 to 3 must match the column order in b() above.
        sqliteStatement.l(1, releaseAlternateEntity.alternateReleaseId);
        sqliteStatement.l(2, releaseAlternateEntity.type);
        sqliteStatement.l(3, releaseAlternateEntity.sourceReleaseId);
    }

    public ReleaseAlternateInsertAdapter(x1.x_2 roomDatabase, int kind) {
        super(roomDatabase, kind);
    }
}
