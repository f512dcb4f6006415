/*
 * Declares two observers that return flows and two suspending insert operations, one for a list of
 * entities and one for a single entity.
 */
package app.data.dao;

import kotlinx.coroutines.flow.Flow;
import app.data.NorleRelEntity;
import kotlin.Unit;

import java.util.List;
import kotlin.coroutines.Continuation;

public interface NorleRelDao {
   Flow observeLayoutSections(String str);

   Object insertBannerGroups(List<NorleRelEntity> list, Continuation<? super Unit> continuation);

   Flow observeNorleRel(String str);

   Object insertNorleRel(NorleRelEntity norleRelEntity, Continuation<? super Unit> continuation);
}
