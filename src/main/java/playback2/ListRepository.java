package playback2;

import app.model.Track;
import app.session2.UserIdFlow;

import java.util.List;

import result.Result;

public interface ListRepository {
    vg.k_2 observeReleases(UserIdFlow userIdFlow);

    ug.g_2<Integer> observeCount();

    /**
     * Takes no continuation. A ProgressUpdate is the last parameter instead.
     */
    Object updateProgress(String itemId, float f, ProgressUpdate progressUpdate);

    Object removeItem(int i, zf.d_2<? super uf.x_2> continuation);

    Object fetchReleases(String id, zf.d_2<? super Result<? extends List<Track>>> continuation);
}
