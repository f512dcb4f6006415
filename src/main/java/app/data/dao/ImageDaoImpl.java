/*
 * Room-style data access for the image table. Each read method builds a parameterised SQL query,
 * binds the converted entity type and ids, and hands the statement to a callable wrapped in a Flow
 * that re-runs whenever any listed table changes. Writes use an INSERT OR REPLACE adapter and
 * transaction-wrapped callables run as suspending calls, and the class also holds a shared delete
 * statement. The Converters instance turns EntityType values into stored text for binding and
 * insertion; a type that converts to null binds SQL NULL, and the `image.entity_type = ?` tests
 * used by every read then match no row.
 */
package app.data.dao;

import app.data.ImageEntity;
import app.model.EntityType;
import converters.Converters;
import kotlinx.coroutines.flow.Flow;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import kotlin.coroutines.Continuation;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class ImageDaoImpl implements ImageDao {

    /**
     * Used by every query method and by the insertion adapter; one instance per DAO.
     */
    public final Converters converters = new Converters();
    public final RoomDatabase database;
    /**
     * Compiled once per DAO; each insert binds an ImageEntity into the four placeholders of the
     * statement from createQuery.
     */
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * Shared delete statement whose first placeholder is entity_id and second is entity_type.
     */
    public final ImageDeleteAdapter deleteAdapter;

    public ImageDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // OR REPLACE makes a row that clashes with an existing unique key replace that row
                // rather than fail; the column order here fixes bind positions 1 to 4 below.
                return "INSERT OR REPLACE INTO `image` (`entity_id`,`entity_type`,`width`,`url`) VALUES (?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                ImageEntity image = (ImageEntity) o;
                statement.bindString(1, image.getEntityId());
                // A null conversion goes to bindNull, so column 2 stores SQL NULL.
                String entityType = ImageDaoImpl.this.converters.nameOrNullX(image.getEntityType());
                if (entityType == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entityType);
                }
                // Width widens from int to long, the only integer bind the statement offers.
                statement.bindLong(3, (long) image.getWidth());
                statement.bindString(4, image.getUrl());
            }
        };
        this.deleteAdapter = new ImageDeleteAdapter(database);
    }

    @Override
    public final Flow getActorImages(String listId, EntityType entityType) {
        // The join keeps an image only when an actor row has the same id, so an id with images but
        // no actor row yields an empty list. Position 1 takes the type and position 2 the id,
        // matching their order in the WHERE clause.
        final String sql = "\n" +
                "        SELECT image.*\n" +
                "        FROM image\n" +
                "        INNER JOIN actor ON actor.actor_id = image.entity_id\n" +
                "        WHERE image.entity_type = ? AND image.entity_id = ?\n" +
                "        ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int index = 1;
        String value = converters.nameOrNullX(entityType);
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
        index = 2;
        value = listId;
        statement.bindString(index, value);
        // Listing both tables makes the flow re-query when either image or actor changes.
        return CoroutinesRoom.createFlow(
                this.database, false, new String[]{"image", "actor"}, new ImageListQuery3(this, statement));
    }

    @Override
    public final Flow getEntityImages(String entityId, EntityType entityType) {
        // Plain lookup by type and id with no join; with the type bound at 1 and entityId at 2, it
        // returns every image row stored for that pair.
        final String sql = "\n" +
                "        SELECT image.*\n" +
                "        FROM image\n" +
                "        WHERE image.entity_type = ? AND image.entity_id = ?\n" +
                "        ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int index = 1;
        String value = converters.nameOrNullX(entityType);
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
        index = 2;
        value = entityId;
        statement.bindString(index, value);
        return CoroutinesRoom.createFlow(
                this.database, false, new String[]{"image"}, new EntityImageListCallable(this, statement));
    }

    @Override
    public final Flow getEntityImagesList(String listId, EntityType entityType) {
        // Same SQL and bind order as getEntityImages; only the callable that maps rows into the
        // flow's value differs.
        final String sql = "\n" +
                "        SELECT image.*\n" +
                "        FROM image\n" +
                "        WHERE image.entity_type = ? AND image.entity_id = ?\n" +
                "        ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int index = 1;
        String value = converters.nameOrNullX(entityType);
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
        index = 2;
        value = listId;
        statement.bindString(index, value);
        return CoroutinesRoom.createFlow(
                this.database, false, new String[]{"image"}, new ImageListQuerySecondary(this, statement));
    }

    @Override
    public final Flow getUserAvatar(String sessionId, EntityType entityType) {
        // Uses two user_profile aliases. p finds the profile whose user_id is sessionId, and the
        // outer alias then takes every profile with the same master_user_id, whose avatar_id
        // values select the images. One session therefore yields the avatars of all profiles
        // sharing its master_user_id, not just its own; a null sessionId binds NULL and matches
        // nothing.
        final String sql = "\n" +
                "        SELECT image.*\n" +
                "        FROM image\n" +
                "        INNER JOIN user_profile ON user_profile.avatar_id = image.entity_id\n" +
                "        INNER JOIN user_profile AS p \n" +
                "            ON p.master_user_id = user_profile.master_user_id \n" +
                "            AND p.user_id = ?\n" +
                "        WHERE image.entity_type = ?\n" +
                "        ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        // Bound first because its placeholder sits in the join condition, which comes before the
        // WHERE clause in the text.
        int index = 1;
        String value = sessionId;
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
        index = 2;
        value = converters.nameOrNullX(entityType);
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"image", "user_profile"},
                new ImageListQueryCallable(this, statement));
    }

    @Override
    public final Flow getUserAvatarForEntity(
            String entityId, String userId, EntityType entityType) {
        // Returns the image only when entityId is both the image's id and the avatar_id of the
        // profile with userId; otherwise the flow emits no rows.
        final String sql = "\n" +
                "        SELECT image.*\n" +
                "        FROM image\n" +
                "        INNER JOIN user_profile\n" +
                "            ON user_profile.avatar_id = image.entity_id\n" +
                "            AND user_profile.user_id = ?\n" +
                "        WHERE image.entity_type = ? AND image.entity_id = ?\n" +
                "        ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 3);
        // Placeholders run userId (join), type, then entityId, so the bind order differs from the
        // method's parameter order.
        int index = 1;
        String value = userId;
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
        index = 2;
        value = converters.nameOrNullX(entityType);
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
        index = 3;
        value = entityId;
        statement.bindString(index, value);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"image", "user_profile"},
                new EntityImageQuery(this, statement));
    }

    @Override
    public final Flow getNorleRelImages(String id, EntityType entityType) {
        // Collects images of every banner in the banner group whose id is bound at position 2;
        // banners without an image row of the given type drop out of the inner join.
        final String sql = "\n" +
                "        SELECT image.*\n" +
                "        FROM banner_group_banner\n" +
                "        INNER JOIN image ON banner_group_banner.banner_id = image.entity_id\n" +
                "        WHERE image.entity_type = ? AND banner_group_banner.banner_group_id = ?\n" +
                "        ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int index = 1;
        String value = converters.nameOrNullX(entityType);
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
        index = 2;
        value = id;
        statement.bindString(index, value);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"banner_group_banner", "image"},
                new ImageEntityListQuery(this, statement));
    }

    @Override
    public final Flow getBannerImages(
            String norleRel, EntityType entityType) {
        // Walks a user's layout sections to their banner groups, then to each banner's image. `IS
        // ?` rather than `= ?` lets a null norleRel match sections whose user_id is NULL; with
        // `=`, NULL compares as unknown and nothing would return.
        final String sql = "\n" +
                "        SELECT image.*\n" +
                "        FROM banner_group_banner\n" +
                "        INNER JOIN layout_section\n" +
                "            ON layout_section.banner_group_id = banner_group_banner.banner_group_id\n" +
                "        INNER JOIN image ON banner_group_banner.banner_id = image.entity_id\n" +
                "        WHERE image.entity_type = ? AND layout_section.user_id IS ?\n" +
                "        ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int index = 1;
        String value = converters.nameOrNullX(entityType);
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
        index = 2;
        value = norleRel;
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
        // Three tables are observed, so a change to layouts, banner membership or images re-runs
        // the query.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"banner_group_banner", "layout_section", "image"},
                new ImageListQuery2(this, statement));
    }

    @Override
    public final Flow getReleaseActorImages(
            String entityId, EntityType entityType) {
        // Maps a release to its actors through release_actor and returns each actor's images of
        // the given type.
        final String sql = "\n" +
                "        SELECT image.*\n" +
                "        FROM release_actor\n" +
                "        INNER JOIN image ON image.entity_id = release_actor.actor_id\n" +
                "        WHERE image.entity_type = ? AND release_actor.release_id = ?\n" +
                "        ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int index = 1;
        String value = converters.nameOrNullX(entityType);
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
        index = 2;
        value = entityId;
        statement.bindString(index, value);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"release_actor", "image"},
                new ImageQuery(this, statement));
    }

    @Override
    public final Flow getTopReleaseImages(
            String entityId, EntityType entityType) {
        // Takes two hops: first to the release's actors, then to each actor's top releases, whose
        // images are returned. A top release shared by two of those actors produces one row per
        // actor.
        final String sql = "\n" +
                "        SELECT image.*\n" +
                "        FROM release_actor\n" +
                "        INNER JOIN actor_top_release ON actor_top_release.actor_id = release_actor.actor_id\n" +
                "        INNER JOIN image ON image.entity_id = actor_top_release.release_id\n" +
                "        WHERE image.entity_type = ? AND release_actor.release_id = ?\n" +
                "        ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int index = 1;
        String value = converters.nameOrNullX(entityType);
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
        index = 2;
        value = entityId;
        statement.bindString(index, value);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"release_actor", "actor_top_release", "image"},
                new ImagesByEntityQuery(this, statement));
    }

    @Override
    public final Flow getSeriesImages(
            String entityId, EntityType entityType) {
        // The subquery finds the series of the given release, and the outer query returns images
        // of every release in that series, the given one included. If the release is absent or its
        // series_id is NULL, the subquery yields NULL, the comparison is never true, and the flow
        // emits no images.
        final String sql = "\n" +
                "        SELECT image.*\n" +
                "        FROM `release`\n" +
                "        INNER JOIN `image` ON `release`.release_id = image.entity_id \n" +
                "        WHERE image.entity_type = ?\n" +
                "        AND `release`.series_id = (\n" +
                "            SELECT `release`.series_id \n" +
                "            FROM `release` \n" +
                "            WHERE `release`.release_id = ?\n" +
                "        )\n" +
                "        ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int index = 1;
        String value = converters.nameOrNullX(entityType);
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
        index = 2;
        value = entityId;
        statement.bindString(index, value);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"release", "image"},
                new ImageQueryCallable(this, statement));
    }

    @Override
    public final Flow getReleaseGroupImages(
            String listId, int limit, EntityType entityType) {
        // For each release group of the user, the correlated subquery keeps only the first limit
        // releases by reference_id; their images are then joined, and the extra release_group_id
        // column tells which group each row came from. For example, limit 2 with a group of five
        // releases returns images for only the two lowest reference_id values.
        final String sql = "\n" +
                "        SELECT image.*, user_release_group.release_group_id\n" +
                "        FROM user_release_group\n" +
                "        INNER JOIN release_group_release\n" +
                "            ON release_group_release.release_group_id = user_release_group.release_group_id \n" +
                "                AND release_group_release.release_id IN (\n" +
                "                    SELECT release_id \n" +
                "                    FROM release_group_release \n" +
                "                    WHERE user_release_group.release_group_id = release_group_release.release_group_id \n" +
                "                    ORDER BY reference_id \n" +
                "                    LIMIT ?\n" +
                "                )\n" +
                "        INNER JOIN image ON release_group_release.release_id = image.entity_id \n" +
                "        WHERE user_id = ? AND image.entity_type = ?\n" +
                "        ORDER BY release_group_release.reference_id\n" +
                "        ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 3);
        // LIMIT's placeholder comes first in the SQL text, so limit binds at 1, the user id at 2
        // and the type at 3.
        int index = 1;
        statement.bindLong(index, (long) limit);
        index = 2;
        statement.bindString(index, listId);
        index = 3;
        String value = converters.nameOrNullX(entityType);
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"user_release_group", "release_group_release", "image"},
                new ImageListQuery(this, statement));
    }

    @Override
    public final Flow getUserReleaseGroupImages(
            String entityId, EntityType entityType) {
        final String sql = "\n" +
                "        SELECT image.*\n" +
                "        FROM user_release_group\n" +
                "        INNER JOIN release_group_release\n" +
                "            ON release_group_release.release_group_id = user_release_group.release_group_id\n" +
                "        INNER JOIN image ON release_group_release.release_id = image.entity_id \n" +
                "        WHERE image.entity_type = ? \n" +
                "            AND user_release_group.release_group_id = ?\n" +
                "        ";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int index = 1;
        String value = converters.nameOrNullX(entityType);
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
        index = 2;
        value = entityId;
        statement.bindString(index, value);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"user_release_group", "release_group_release", "image"},
                new ImageListQueryLite(this, statement));
    }

    @Override
    public final Flow getImagesByIds(List<String> ids, EntityType entityType) {
        // The IN list is built at run time with one placeholder per id. For example, three ids
        // give "IN (?,?,?)" and an argument count of 4, with the type at position 1 and the ids at
        // 2, 3 and 4 in list order.
        final StringBuilder _stringBuilder = new StringBuilder("\n" +
                "        SELECT image.*\n" +
                "        FROM image\n" +
                "        WHERE image.entity_type = ? AND image.entity_id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        final String _tmp = converters.nameOrNullX(entityType);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // Positions continue from 2 because position 1 already holds the type.
        for (String _item : ids) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        return CoroutinesRoom.createFlow(database, false, new String[]{"image"}, new ReleaseEntityQuery(this, _statement));
    }

    @Override
    public final Object deleteImages(String entityId, EntityType entityType, Continuation continuation) {
        // Builds a task from the id and type and runs it through execute with true, which wraps
        // the call in a transaction.
        final Callable callable = new ImageDeleteTask(this, entityId, entityType);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object replaceImages(
            String entityId, EntityType entityType, List<ImageEntity> images, Continuation<? super Unit> continuation) {
        // Wraps the interface's default replaceImages in one Room transaction, so all of its steps
        // commit or roll back together.
        return androidx.room.RoomDatabaseKt.withTransaction(database, (__cont) -> ImageDao.DefaultImpls.replaceImages(this, entityId, entityType, images, __cont), continuation);
    }

    @Override
    public final Object insertImages(final List<ImageEntity> images, Continuation<? super Unit> continuation) {
        final Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                // Opens its own transaction around the batch, so the whole list commits only if
                // every insert succeeds; otherwise endTransaction rolls it back.
                RoomDatabase db = ImageDaoImpl.this.database;
                db.beginTransaction();
                try {
                    ImageDaoImpl.this.insertionAdapter.insert(images);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        // Runs the callable as a suspending write whose result is Unit.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

}
